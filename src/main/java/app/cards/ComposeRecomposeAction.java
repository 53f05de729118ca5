/*
 * Restart callback like ComposeFlagsAction, except that the resource id is a nullable Integer and
 * is passed on unchanged, including null. Kind 0 calls CardFilterComposables.CardFilterInfo and
 * every other kind calls NullableIdContent.Content. Both branches set the low bit of the stored
 * changed flags so the call runs again.
 */
package app.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import components.NullableIdContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRecomposeAction implements Function2 {
    public final int kind;
    public final Integer resId;
    public final int changed;

    public ComposeRecomposeAction(Integer num, int i, int i2) {
        this.kind = i2;
        this.resId = num;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int i = this.changed;
                // For example, a stored value of 0 becomes 1 before updateChangedFlags, which
                // marks the call to run again.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                CardFilterComposables.CardFilterInfo(this.resId, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = this.changed;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                NullableIdContent.Content(this.resId, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}

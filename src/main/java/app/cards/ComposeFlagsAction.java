/*
 * Restart callback that calls a composable again with a stored resource id. Kind 0 calls
 * CardFilterComposables.GoalTile and every other kind calls IdContent.Content. The Composer comes
 * in as the first invoke argument, and the stored changed flags are passed on.
 */
package app.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import components.IdContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeFlagsAction implements Function2 {
    public final int kind;
    public final int resId;
    public final int changed;

    public ComposeFlagsAction(int i, int i2, int i3) {
        this.kind = i3;
        this.resId = i;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = this.changed;
                // ORing in 1 sets the low bit of the changed flags, which tells Compose to run the
                // call again rather than skip it. For example, stored flags 6 become 7 before
                // updateChangedFlags.
                CardFilterComposables.GoalTile(this.resId, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = this.changed;
                IdContent.Content(this.resId, composer2, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Restartable composable body that holds two booleans and a click callback. When Compose calls it
 * with a Composer, it forwards those captured values to one of two composables chosen by kind.
 * Kind 0 calls PaymentItemComposables.toggleRow, and every other kind calls ReactionPreview.show,
 * both with the same argument order.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import reaction.ReactionPreview;

public final class BooleanComposableLambda implements Function2 {
    /**
     * Selects the target: 0 for toggleRow, and any other value, negatives included, for
     * ReactionPreview.show.
     */
    public final int kind;
    /**
     * Mask captured from the original call; both branches replay it rather than anything taken
     * from invoke's arguments.
     */
    public final int changed;
    public final boolean flag1;
    public final boolean flag2;
    public final Function0 onClick;

    public BooleanComposableLambda(boolean flag1, boolean flag2, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Sets the lowest bit of the saved mask before updateChangedFlags adjusts it, so a
                // saved 6 becomes 7. Compose treats that bit as forcing the call to run instead of
                // skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PaymentItemComposables.toggleRow(this.flag1, this.flag2, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReactionPreview.show(this.flag1, this.flag2, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Re-runs SkinStyle.VideoProgressBar with the captured modifier, start padding and end padding
 * each time Compose calls it with a Composer and an Integer.
 */
package ads.nativead;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SizedIconLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier $modifier;
    public final float $startPadding;
    public final float $endPadding;
    public final int $$changed;

    public SizedIconLambda(Modifier modifier, float startPadding, float endPadding, int changed) {
        this.$modifier = modifier;
        this.$startPadding = startPadding;
        this.$endPadding = endPadding;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The Integer argument was only type-checked. The captured changed flags get bit 0 set
        // before updateChangedFlags, so 0 becomes 1.
        SkinStyle.VideoProgressBar(this.$modifier, this.$startPadding, this.$endPadding, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}

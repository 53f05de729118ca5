/*
 * Re-runs one of two composables with a captured modifier, enabled flag and change flags whenever
 * Compose calls it with a Composer and an Integer. The constructor used fixes kind. The (Modifier,
 * boolean, int) order gives kind 0, which calls SkinStyle.PlayButton. The (boolean, Modifier, int)
 * order gives kind 1, which calls ControlButtons.ControlButton.
 */
package ads.nativead;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import controls.ControlButtons;

import kotlin.Unit;

public final class ModifierCompositionLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final int flags;
    public final int kind;
    public final Modifier modifier;

    public ModifierCompositionLambda(Modifier modifier, boolean enabled, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                Integer changed = (Integer) changedArg;
                // The incoming Integer is only cast and touched, so a wrong type or a null fails
                // at once; its value is ignored and the captured flags are used instead.
                changed.intValue();
                // Bit 0 is set before updateChangedFlags, so captured flags of 6 are passed in as
                // 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier = this.modifier;
                boolean enabled = this.enabled;
                SkinStyle.PlayButton(updateChangedFlags, composer, modifier, enabled);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier2 = this.modifier;
                boolean enabled2 = this.enabled;
                ControlButtons.ControlButton(updateChangedFlags2, composer2, modifier2, enabled2);
                return Unit.INSTANCE;
        }
    }

    public ModifierCompositionLambda(boolean enabled, Modifier modifier, int flags) {
        this.kind = 1;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }
}

/*
 * Re-runs one of two composables with captured arguments. The ExoPlayer constructor sets kind 0,
 * which calls SkinStyle.PlayerControlsBar. The String constructor sets kind 1, which calls
 * ListItems.ListItem. Both kinds share one set of fields, so what an Object-typed field holds
 * depends on kind, and invoke casts it back to match.
 */
package ads.nativead;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

import components.ListItems;

import kotlin.Unit;

public final class PlayerControlsLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Holds the ExoPlayer for kind 0 and the text String for kind 1.
     */
    public final Object $outcome$delegate;
    public final long $progress;
    public final boolean $checked;
    public final boolean $onDestroy;
    /**
     * Holds the Function1 event callback for kind 0 and the Integer icon resource for kind 1.
     */
    public final Object $payload;
    /**
     * Holds a Function1 for kind 0 and a Function0 for kind 1; the cast in invoke must match the
     * kind.
     */
    public final kotlin.Function $primaryOutcome;
    public final int $$changed;

    public PlayerControlsLambda(ExoPlayer player, long progress, boolean checked, boolean onDestroy, Function1 onEvent, Function1 primaryOutcome, int changed) {
        this.kind = 0;
        this.$outcome$delegate = player;
        this.$progress = progress;
        this.$checked = checked;
        this.$onDestroy = onDestroy;
        this.$payload = onEvent;
        this.$primaryOutcome = primaryOutcome;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                SkinStyle.PlayerControlsBar((ExoPlayer) this.$outcome$delegate, this.$progress, this.$checked, this.$onDestroy, (Function1) this.$payload, (Function1) this.$primaryOutcome, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // ListItem takes checked, progress and onDestroy in a different order from
                // PlayerControlsBar, and the arguments here follow that order.
                ListItems.ListItem((String) this.$outcome$delegate, (Integer) this.$payload, this.$checked, this.$progress, this.$onDestroy, (kotlin.jvm.functions.Function0) this.$primaryOutcome, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }

    public PlayerControlsLambda(String text, Integer iconRes, boolean checked, long progress, boolean onDestroy, kotlin.jvm.functions.Function0 primaryOutcome, int changed) {
        this.kind = 1;
        this.$outcome$delegate = text;
        this.$payload = iconRes;
        this.$checked = checked;
        this.$progress = progress;
        this.$onDestroy = onDestroy;
        this.$primaryOutcome = primaryOutcome;
        this.$$changed = changed;
    }
}

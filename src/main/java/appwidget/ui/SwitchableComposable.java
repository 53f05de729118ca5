/*
 * Acts as a restart block for one of two composables chosen by kind. Kind 0 redraws WidgetText
 * with a Glance modifier, text, an int value and a defaults mask. Any other kind forwards to
 * PlayerSurfaceKt.h with a Player and a Modifier. Both branches reuse the values captured at
 * construction.
 */
package appwidget.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.glance.GlanceModifier;
import androidx.media3.common.Player;
import androidx.media3.ui.compose.PlayerSurfaceKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SwitchableComposable implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int value;
    public final int changed;
    /**
     * Passed unchanged to whichever callee runs.
     */
    public final int defaults;

    public SwitchableComposable(int value, int changed, int defaults, Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // app.callbacks.ComposableContent
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Only kind 0 adjusts the flags here. For example, a stored changed of 8 is passed
                // as updateChangedFlags(9).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WidgetComponents.WidgetText((GlanceModifier) this.first, (String) this.second, this.value, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;

            default:
                Composer playerComposer = (Composer) composerArg;
                // The default branch passes the stored changed value and the incoming int
                // separately, and it returns the callee's result rather than Unit.
                int intValue = ((Number) changedArg).intValue();
                Player player = (Player) this.first;
                return PlayerSurfaceKt.h(player, (Modifier) this.second, this.value, this.changed, this.defaults, playerComposer, intValue);
        }
    }
}

/*
 * Composable content that draws the player's mute button: the sound-off drawable when muted is
 * true and the sound-on drawable otherwise, always labelled with the mute string, drawn through
 * PlayerIcons.PlayerIcon.
 */
package ads.nativead;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.samsung.sree.R;

import kotlin.Unit;

public final class MuteIcon implements kotlin.jvm.functions.Function2 {
    public final boolean $muted;

    public MuteIcon(boolean muted) {
        this.$muted = muted;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped when the low two bits of changed equal 2 and the composer allows
        // skipping. For example, 6 (binary 110) has low bits 10 and may skip, while 7 never does.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end sit behind the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1926989196, changed, -1, "com.samsung.sree.impact.presentation.components.PlayerControlsBar.<anonymous>.<anonymous> (PlayerControls.kt:228)");
            }
            Painter painterResource = PainterResources_androidKt.painterResource(this.$muted ? R.drawable.ic_sound_off : R.drawable.ic_sound_on, composer, 0);
            String stringResource = StringResources_androidKt.stringResource(R.string.mute, composer, 0);
            PlayerIcons.PlayerIcon(painterResource, stringResource, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

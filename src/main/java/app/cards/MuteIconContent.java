/*
 * Compose content lambda that draws the player's mute toggle icon from a Boolean MutableState.
 * While the state is true it shows the sound-off image with the "unmute" label. Otherwise it shows
 * the sound-on image with the "mute" label. Reading the state inside the body means any change to
 * it redraws the icon.
 */
package app.cards;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.samsung.sree.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ads.nativead.PlayerIcons;

public final class MuteIconContent implements Function2 {
    public final MutableState muted;

    public MuteIconContent(MutableState mutableState) {
        this.muted = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed flags equal 2 and the composer is skipping, nothing
        // has changed, so the body is skipped. For example, flags 6 give 6 & 3 = 2.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-859646087, intValue, -1, "com.samsung.sree.cards.CardPostVideo.<anonymous>.<anonymous> (CardPostVideo.kt:294)");
            }
            State state = this.muted;
            // The drawable depends on the current state: true gives ic_sound_off and false gives
            // ic_sound_on.
            Painter painterResource = PainterResources_androidKt.painterResource(((Boolean) state.getValue()).booleanValue() ? R.drawable.ic_sound_off : R.drawable.ic_sound_on, composer, 0);
            int i;
            if (((Boolean) state.getValue()).booleanValue()) {
                // Each branch opens a replace group with its own key, so the two label paths keep
                // separate slots. endReplaceGroup below closes whichever group was opened.
                composer.startReplaceGroup(-1099750353);
                // The label names the action a tap would take, so a muted player is labelled
                // "unmute".
                i = R.string.unmute;
            } else {
                composer.startReplaceGroup(-1099749150);
                i = R.string.mute;
            }
            String stringResource = StringResources_androidKt.stringResource(i, composer, 0);
            composer.endReplaceGroup();
            PlayerIcons.PlayerIcon(painterResource, stringResource, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping jumps to the end of the group and keeps what was drawn last time.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

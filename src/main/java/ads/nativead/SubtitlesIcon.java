/*
 * Composable content for the subtitles toggle, driven by a shared boolean MutableState. When the
 * state is true it picks the subtitles drawable, and when it is false the subtitles-off drawable.
 * The label joins the subtitles string, a space and the on or off string, and both go to
 * PlayerIcons.PlayerIcon.
 */
package ads.nativead;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.samsung.sree.R;

import kotlin.Unit;

public final class SubtitlesIcon implements kotlin.jvm.functions.Function2 {
    public final MutableState $subtitlesOn;

    public SubtitlesIcon(MutableState subtitlesOn) {
        this.$subtitlesOn = subtitlesOn;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        String stringResource;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped when the low two bits of changed equal 2 and the composer allows
        // skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2046752519, changed, -1, "com.samsung.sree.impact.presentation.components.PlayerControlsBar.<anonymous>.<anonymous> (PlayerControls.kt:203)");
            }
            State<Boolean> state = this.$subtitlesOn;
            // Reading the state's value during composition makes any later change to it recompose
            // this content.
            Painter painterResource = PainterResources_androidKt.painterResource(state.getValue().booleanValue() ? R.drawable.ic_subtitles : R.drawable.ic_subtitles_off, composer, 0);
            String stringResource2 = StringResources_androidKt.stringResource(R.string.subtitles, composer, 0);
            if (state.getValue().booleanValue()) {
                // Each branch opens a replace group with its own key, and the shared
                // endReplaceGroup closes whichever one opened. Flipping the state therefore
                // replaces the label's slots instead of reusing them.
                composer.startReplaceGroup(1172270903);
                stringResource = StringResources_androidKt.stringResource(R.string.on, composer, 0);
            } else {
                composer.startReplaceGroup(1172271993);
                stringResource = StringResources_androidKt.stringResource(R.string.off, composer, 0);
            }
            composer.endReplaceGroup();
            // With the state true, the label is the subtitles text, then a space, then the on
            // text.
            PlayerIcons.PlayerIcon(painterResource, androidx.compose.foundation.text.selection.ConcatHelpers.join(stringResource2, " ", stringResource), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

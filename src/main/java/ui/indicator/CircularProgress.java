/*
 * Draws a circular progress indicator through the Compose material library: a fixed determinate
 * arc at 0.6 in inspection mode, and the animated indeterminate one otherwise. It derives a flag
 * for each parameter from the caller's changed mask and skips the body when nothing changed. It
 * applies defaults for background colour and stroke cap, then registers a ProgressIndicatorUpdate
 * so Compose can rerun it with the same arguments.
 */
package ui.indicator;

import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.platform.InspectionModeKt;

public abstract class CircularProgress {
    public static final void CircularProgressIndicator(float strokeWidth, Modifier modifier, long color, long backgroundColor, Composer composer, int strokeCap, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1612004165);
        int dirty;
        // Each checked parameter has a slot in the mask. A slot the caller left empty is filled
        // from the composer's comparison: 4, 32 or 256 for changed, and 2, 16 or 128 for same.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.changed(strokeWidth) ? 256 : 128;
        }
        int dirtyWithDefaults = dirty | 0xc00;
        if ((changed & 0x6000) == 0) {
            dirtyWithDefaults = dirty | 0x2c00;
        }
        // Example: with changed 0 and all three parameters unchanged, dirty is 146 and becomes
        // 0x2c92, and masking gives 9362, so the body is skipped. If color changed, the result is
        // 0x2482 instead, and the indicator recomposes.
        if ((dirtyWithDefaults & 0x2493) == 9362 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            int flags;
            // Unless bit 0 marks a forced rerun with valid defaults, the passed background colour
            // and cap are replaced here by transparent and butt.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                flags = dirtyWithDefaults & ~0xe000;
            } else {
                backgroundColor = Color.Companion.getTransparent_0d7_KjU();
                strokeCap = StrokeCap.Companion.getButt_KaPHkGw();
                flags = dirtyWithDefaults & ~0xe000;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1612004165, flags, -1,
                        "com.stripe.android.ui.core.CircularProgressIndicator (CircularProgressIndicator.kt:21)");
            }
            if (startRestartGroup.consume(InspectionModeKt.getLocalInspectionMode()).booleanValue()) {
                // In inspection mode a fixed progress is drawn instead of the animated indicator.
                startRestartGroup.startReplaceGroup(624878673);
                // The determinate overload takes progress first, so every slot moves up by three
                // bits and the literal 6 fills the freed first slot.
                int shifted = flags << 3;
                ProgressIndicatorKt.CircularProgressIndicator_DUhRLBM(0.6F, modifier, color, strokeWidth, backgroundColor, strokeCap, startRestartGroup,
                        shifted & 0x70 | 6 | shifted & 0x380 | shifted & 0x1c00 | shifted & 0xe000, 0);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(625159223);
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(modifier, color, strokeWidth, backgroundColor, strokeCap, startRestartGroup, flags & 0xfffe, 0);
                startRestartGroup.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ProgressIndicatorUpdate(modifier, color, strokeWidth, backgroundColor, strokeCap, changed));
        }
    }
}

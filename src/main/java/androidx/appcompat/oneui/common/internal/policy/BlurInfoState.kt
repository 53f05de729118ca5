/*
 * Builds the blur state for floating components by combining the caller's blur mode with a light
 * and dark thick color curve preset.
 */
package androidx.appcompat.oneui.common.internal.policy

import android.content.Context
import androidx.annotation.RequiresApi
import androidx.appcompat.oneui.common.internal.resource.ThemeResourceColor
import androidx.appcompat.oneui.common.internal.semblurinfo.ColorCurvePreset
import androidx.appcompat.oneui.common.internal.semblurinfo.FIGMA_BLUR_COMPONENT_DARK_THICK
import androidx.appcompat.oneui.common.internal.semblurinfo.FIGMA_BLUR_COMPONENT_LIGHT_THICK
import androidx.appcompat.oneui.common.internal.semblurinfo.SemBlurInfoStateBuilder

object BlurInfoState {

    /**
     * Only usable on API 35 and above, so callers must check the SDK level before calling it.
     */
    @RequiresApi(35)
    fun generateFloatingComponentBlurInfoStateBuilder(
        context: Context, blurMode: Int): SemBlurInfoStateBuilder {
            // ThemeResourceColor gets one argument here, so its dark color defaults to the same
            // value as the light one.
            return SemBlurInfoStateBuilder(
                    blurMode,
                    ColorCurvePreset(
                            FIGMA_BLUR_COMPONENT_LIGHT_THICK,
                            FIGMA_BLUR_COMPONENT_DARK_THICK
                    ),
                    ThemeResourceColor(0),
                    1
            )
        }
}

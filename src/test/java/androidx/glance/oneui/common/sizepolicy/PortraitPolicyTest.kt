/*
 * Checks how PortraitPolicy.SwOver360Dp maps a widget's width and height in dp to an
 * AppWidgetSize, and how it maps a size back to a pair of dp sizes.
 */
package androidx.glance.oneui.common.sizepolicy

import android.util.SizeF
import androidx.glance.oneui.common.AppWidgetSize
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PortraitPolicyTest {
    @Test
    fun widgetDpSizeMapsToTemplateSizeAndBack() {
        val p = PortraitPolicy.SwOver360Dp
        // Each call takes width first, then height. The small case at 118 by 130 sits one dp below
        // the 131 height that starts the medium pair checked further down.
        assertEquals(AppWidgetSize.tiny, p.convertDpToSize(100f, 500f))
        assertEquals(AppWidgetSize.small, p.convertDpToSize(118f, 130f))
        assertEquals(AppWidgetSize.medium, p.convertDpToSize(200f, 400f))
        assertEquals(AppWidgetSize.wideSmall, p.convertDpToSize(300f, 100f))
        assertEquals(AppWidgetSize.large, p.convertDpToSize(300f, 200f))
        assertEquals(AppWidgetSize.extraLarge, p.convertDpToSize(300f, 300f))
        assertEquals(AppWidgetSize.extraLargeLong, p.convertDpToSize(300f, 475f))
        // This pair does not cap what maps to medium: 200 by 400 converts to medium above,
        // although 400 is more than the pair's 291 height. For unknown, both sizes are zero.
        assertEquals(SizeF(118f, 131f) to SizeF(267f, 291f), p.convertSizeToDp(AppWidgetSize.medium))
        assertEquals(SizeF(0f, 0f) to SizeF(0f, 0f), p.convertSizeToDp(AppWidgetSize.unknown))
    }
}

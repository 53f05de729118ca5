/*
 * Checks that AutoSizeLayout takes its width ratio from the widthRatio attribute when a layout
 * sets it, and falls back to 0.65 when no attribute set is given.
 */
package com.samsung.sree.widget

import com.samsung.sree.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AutoSizeLayoutTest {
    // ResourceIds.toolbarAttrs must name the attribute that layouts set, or every layout gets the default.
    @Test
    fun widthRatioComesFromTheLayoutAttributeElseTheDefault() {
        val context = RuntimeEnvironment.getApplication()
        // Robolectric builds the attribute set directly, so the string 0.4 reaches the constructor
        // without inflating any layout XML.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.widthRatio, "0.4").build()
        assertEquals(0.4f, AutoSizeLayout(context, attrs).widthRatio, 0f)
        // A delta of 0 makes both checks exact float matches.
        assertEquals(0.65f, AutoSizeLayout(context, null).widthRatio, 0f)
    }
}

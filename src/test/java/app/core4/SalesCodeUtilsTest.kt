/*
 * Drives SalesCodeUtils through overridden system properties. The sales code decides
 * isNotRestrictedSalesCode, and the One UI property is read as an integer.
 */
package app.core4

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SalesCodeUtilsTest {
    @After
    fun resetProperties() = ShadowSystemProperties.reset()

    @Test
    fun verizonAndTheListedCarrierCodesAreRestrictedOthersAreNot() {
        val expected = mapOf("VZW" to false, "SPR" to false, "VMU" to false, "XAA" to true, "" to true)
        val seen = expected.keys.associateWith {
            ShadowSystemProperties.override("ro.csc.sales_code", it)
            SalesCodeUtils.isNotRestrictedSalesCode()
        }
        assertEquals(expected, seen)
    }

    @Test
    fun oneUiVersionIsZeroWhenThePropertyIsAbsent() {
        // An absent property reads as 0. Once set, the property's digits come back as the same
        // integer.
        assertEquals(0, SalesCodeUtils.getOneUiVersion())
        ShadowSystemProperties.override("ro.build.version.oneui", "60100")
        assertEquals(60100, SalesCodeUtils.getOneUiVersion())
    }
}

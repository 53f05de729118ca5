/*
 * Checks how ZenModeSourceImpl maps two secure lock-screen settings to a VisibilityLevel. The
 * settings are written through the content resolver before each read.
 */
package app.settings2

import android.provider.Settings
import app.art.binding.VisibilityLevel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZenModeSourceImplTest {
    @Test
    fun theLockScreenSettingsPickHowMuchOfTheNotificationsShows() {
        val app = RuntimeEnvironment.getApplication()
        // show 1 with private 1 hides only secret content. show 1 with private 0 also hides
        // private content. show 0 with private 1 hides everything.
        fun level(show: Int, private: Int): VisibilityLevel {
            Settings.Secure.putInt(app.contentResolver, "lock_screen_show_notifications", show)
            Settings.Secure.putInt(app.contentResolver, "lock_screen_allow_private_notifications", private)
            return ZenModeSourceImpl().getLockScreenVisibility(app)
        }
        assertEquals(VisibilityLevel.SECRET_HIDDEN, level(1, 1))
        assertEquals(VisibilityLevel.SECRET_AND_PRIVATE_HIDDEN, level(1, 0))
        assertEquals(VisibilityLevel.ALL_HIDDEN, level(0, 1))
    }
}

/*
 * Checks that PrefLiveData emits the value of one SharedPreferences key, and its default while
 * that key is absent.
 */
package app.core4

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrefLiveDataTest {
    @Test
    fun followsItsKeyOnlyAndFallsBackToTheDefault() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
        val live = PrefLiveData("tab", "updates", prefs)
        val seen = mutableListOf<Any?>()
        live.observeForever { seen += it }
        prefs.edit().putString("tab", "goals").commit()
        prefs.edit().putString("other", "x").commit()
        prefs.edit().putString("tab", "goals").commit()
        prefs.edit().remove("tab").commit()
        // Four commits give three values: "updates" on observe, then "goals", then "updates" again
        // on removal. The write to "other" and the repeated "goals" add nothing.
        assertEquals(listOf("updates", "goals", "updates"), seen)
    }
}

package com.samsung.sree

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import q5.DeviceInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = SggWatchApplication::class)
class SggWatchApplicationTest {
    @Test
    fun onlyANewerSetupTimeMovesTheRefreshTimeForward() {
        val app = RuntimeEnvironment.getApplication() as SggWatchApplication
        val setup = app.getSharedPreferences("setup_wizard", 0)
        DeviceInfo.instance.setRefreshTime(1000L)
        setup.edit().putLong("setup_time", 5000L).commit()
        app.onCreate()
        assertEquals(5000L, DeviceInfo.instance.refreshTime)
        setup.edit().putLong("setup_time", 3000L).commit()
        app.onCreate()
        assertEquals(5000L, DeviceInfo.instance.refreshTime)
    }
}

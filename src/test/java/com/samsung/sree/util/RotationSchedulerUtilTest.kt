package com.samsung.sree.util

import android.app.job.JobScheduler
import cache.WallpaperArtsStore
import com.google.gson.Gson
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.server.ResponseWallpaper
import java.util.TimeZone
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The wallpaper rotation: the wallpapers that the sync stores set the rotation job for the next show-time start or end. */
@RunWith(HostRunner::class)
class RotationSchedulerUtilTest {
    @Test
    fun theRotationRunsAtTheEarliestStartStillAheadOrEndOfAWallpaperShowing() {
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        // the server's show times are wall-clock times (AppUtils.toLocalTimeMillis takes the zone's offset off)
        fun wall(time: Long) = time + TimeZone.getDefault().getOffset(time)
        fun wallpaper(id: String, start: Long, end: Long) = Gson().fromJson(
            """{"id": "$id", "goalNo": 1, "type": "PICTURE", "showTimeStart": $start, "showTimeEnd": $end}""", ResponseWallpaper::class.java)
        val wallpapers = listOf(wallpaper("ended", wall(now - 2 * hour), wall(now - hour)), wallpaper("always", 0, 0),
            wallpaper("showing", wall(now - hour), wall(now + 3 * hour)), wallpaper("next", wall(now + 2 * hour), wall(now + 5 * hour)))
        // as the wallpapers' sync stores the server's answer, off the main thread
        Executors.newSingleThreadExecutor().submit { WallpaperArtsStore(8).setAll(wallpapers) }.get()
        val job = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertEquals(RotationSchedulerUtil.WallpaperJobService::class.java.name, job.service.className)
        assertEquals(2.0 * hour, job.minLatencyMillis.toDouble(), 60_000.0)
    }
}

/*
 * Schedules one persisted JobScheduler job for the next moment any Art item's show window starts
 * or ends. When the job runs, it reloads arts from the database and hands them to ArtStore. It
 * then schedules again from that list, so each run plans the next. Every schedule uses the same
 * job id and cancels the pending one first, so at most one rotation job is queued.
 */
package com.samsung.sree.util

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import app.core4.AppUtils
import app.core4.AppExecutors
import logging.AppLogger
import com.samsung.sree.db.Art
import com.samsung.sree.db.ArtStore
import com.samsung.sree.db.SreeDatabase as Database
import java.util.concurrent.TimeUnit
import kotlin.math.min

object RotationSchedulerUtil {
    /**
     * The fixed id is what lets schedule replace, not add to, an earlier job.
     */
    private const val ROTATION_JOB_ID = 42

    @JvmStatic
    fun scheduleNextRotation(allWallpapers: List<Art>) {
        val now = System.currentTimeMillis()

        // Example: now=1000, art A shows 5000–9000, art B shows 500–3000; A gives its start 5000,
        // B its end 3000, so time=3000 and the delay is 2000 ms.
        val time = nextRotationTime(allWallpapers, now)
        if (time != -1L) {
            // The returned time is always greater than now, so the delay is positive.
            schedule(time - now)
        } else {
            AppLogger.log("Jobs", "no rotation updates are scheduled")
        }
    }

    /**
     * Splits into whole days, hours, minutes and seconds, dropping leftover milliseconds; 90061000
     * gives "1 Days 1 Hours 1 Minutes 1 Seconds".
     */
    fun formatDuration(duration: Long): String {
        val daysInMilliseconds = TimeUnit.MILLISECONDS.toDays(duration)
        val remDurationInMills1 = duration - TimeUnit.DAYS.toMillis(daysInMilliseconds)
        val hoursInMilliseconds = TimeUnit.MILLISECONDS.toHours(remDurationInMills1)
        val remDurationInMills2 = remDurationInMills1 - TimeUnit.HOURS.toMillis(hoursInMilliseconds)
        val minutesInMilli = TimeUnit.MILLISECONDS.toMinutes(remDurationInMills2)
        val remDurationInMills3 = remDurationInMills2 - TimeUnit.MINUTES.toMillis(minutesInMilli)
        val secondsInMilli = TimeUnit.MILLISECONDS.toSeconds(remDurationInMills3)

        return "$daysInMilliseconds Days $hoursInMilliseconds Hours $minutesInMilli Minutes $secondsInMilli Seconds"
    }

    fun earliestTime(first: Long, second: Long): Long {
        // -1 in second means no candidate yet, so first is taken as is.
        if (second == -1L) return first else return min(second, first)
    }

    /**
     * Returns the earliest rotation time after `now`, or -1 if there is no such time.
     */
    fun nextRotationTime(allWallpapers: List<Art>, now: Long): Long {
        var earliest = -1L
        for (art in allWallpapers) {
            val startTimestamp = AppUtils.toLocalTimeMillis(art.showTimeStart)
            val endTimestamp = AppUtils.toLocalTimeMillis(art.showTimeEnd)
            // A future start is the next event; otherwise a still-running window's end is. Windows
            // already over, or edges exactly at now, are skipped.
            if (startTimestamp > now) {
                earliest = earliestTime(startTimestamp, earliest)
            } else if (endTimestamp > now) {
                earliest = earliestTime(endTimestamp, earliest)
            }
        }
        return earliest
    }

    fun schedule(durationMillis: Long) {
        AppLogger.log("Jobs", "rotation update in " + formatDuration(durationMillis));

        val context = AppUtils.context
        val jobScheduler = context.getSystemService(JobScheduler::class.java)
        jobScheduler.cancel(ROTATION_JOB_ID)
        jobScheduler.schedule(
            JobInfo.Builder(ROTATION_JOB_ID, ComponentName(context, WallpaperJobService::class.java))
                .setMinimumLatency(durationMillis)
                .setPersisted(true)
                .build()
        )
    }

    class WallpaperJobService : JobService() {
        override fun onStartJob(params: JobParameters): Boolean {
            AppLogger.debug("Jobs", "performing rotation update job")

            val service = this
            // Database work runs off the main thread.
            AppExecutors.getInstance().backgroundExecutor().execute { performRotation(service, params) }

            // The work goes on in the background; jobFinished is called when it is done.
            return true
        }

        override fun onStopJob(params: JobParameters): Boolean {
            AppLogger.debug("Jobs", "stopped rotation update job")

            // Don't ask the system to retry the job
            return false
        }

    companion object {
        /**
         * Order matters: arts are updated, the job is marked finished, then the next job is
         * scheduled. Scheduling cancels by the same id, so it comes after jobFinished.
         */
        private fun performRotation(service: WallpaperJobService, params: JobParameters) {
            val db = Database.getInstance()
            val wallpaperDao = db.artDao()
            val wallpapers = wallpaperDao.getArts()
            ArtStore.updateArts(wallpapers)

            AppLogger.debug("Jobs", "stopping rotation update job")
            // false tells the system not to reschedule this run; the next run comes only from
            // scheduleNextRotation.
            service.jobFinished(params, false)

            // Schedule the next rotation update.
            scheduleNextRotation(wallpapers)
        }
    }
    }
}

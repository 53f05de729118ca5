package app.widget

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.samsung.sree.appwidget.domain.WidgetUpdateWorker
import java.util.concurrent.TimeUnit

/**
 * Utility for scheduling widget updates via WorkManager.
 *
 * - Network constraint (only updates when connected)
 * - Battery-not-low constraint
 * - Update interval of 6 hours
 * - Exponential backoff for failed updates
 * - Unique work names prevent duplicate scheduling
 */
object WidgetUpdateScheduler {

    /** Marks the periodic runs, the only ones that move a widget to its next art. */
    const val PERIODIC_UPDATE_TAG = "WidgetPeriodicUpdate"

    /**
     * Both conditions must hold together. WorkManager postpones a run until they do rather than
     * skipping it, so a request can wait past its six-hour mark.
     */
    val networkConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .setRequiresBatteryNotLow(true)
        .build()

    val noConstraints = Constraints.NONE

    /**
     * Schedules periodic widget updates using WorkManager.
     *
     * @param context Application context
     * @param widgetClass Widget receiver class to update
     */
    fun schedulePeriodicUpdate(
        context: Context,
        widgetClass: Class<*>
    ) {
        // Build input data to identify which widget to update
        val inputData = Data.Builder()
            .putString("receiver_class", widgetClass.name)
            .build()

        // Create periodic work request, run every 6 hours when connected and the battery is not low
        val workRequest = PeriodicWorkRequestBuilder<WidgetUpdateWorker>(
            6L, TimeUnit.HOURS
        )
            .setInputData(inputData)
            .setConstraints(networkConstraints)
            .setBackoffCriteria(
                // Exponential backoff for retries
                BackoffPolicy.EXPONENTIAL,
                60000L,
                TimeUnit.MILLISECONDS
            )
            .addTag("WidgetUpdate")
            .addTag(PERIODIC_UPDATE_TAG)
            .build()

        // One chain per receiver class, since the name includes the class. With KEEP, a repeated
        // call leaves the queued request as it is, so changes to interval, constraints or backoff
        // here apply only after that work is cancelled.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "widget_periodic_update_${widgetClass.name}",
            ExistingPeriodicWorkPolicy.KEEP, // Keep existing if already scheduled
            workRequest
        )
    }
}

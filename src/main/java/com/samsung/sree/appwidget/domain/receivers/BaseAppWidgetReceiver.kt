/*
 * Shared lifecycle handling for this app's widget receivers: each subclass supplies only a type
 * label and its Glance widget. Add and delete events go to analytics with that label, and a global
 * IS_WIDGET_ADDED flag is kept in step. onUpdate queues a one-time WidgetUpdateWorker under a
 * per-class unique name and asks WidgetUpdateScheduler for periodic work. onDisabled cancels the
 * unique work by name, so those names must match the ones the work was queued under.
 */
package com.samsung.sree.appwidget.domain.receivers

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.oneui.template.GlanceTemplateAppWidgetReceiver
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import analytics.AnalyticsManager
import app.di.PrefKey
import app.widget.WidgetUpdateScheduler
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.appwidget.domain.WidgetUpdateWorker
import java.util.concurrent.TimeUnit

abstract class BaseAppWidgetReceiver : GlanceTemplateAppWidgetReceiver()
{

    companion object {
        @JvmField val PREVIEW_ART_ID_KEY = stringPreferencesKey("previewArtId")
    }

    /**
     * Sent as the analytics "type" parameter with the added and deleted events.
     */
    abstract val widgetType: String

    /**
     * One event is logged per call, however many ids appWidgetIds holds.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        val bundle = Bundle()
        bundle.putString(EventParam.type.name, widgetType)
        AnalyticsManager.logEvent(Event.WIDGET_DELETED, bundle)
    }
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)

        // Every subclass writes this same flag, so it is cleared only when no widget of this
        // app remains placed.
        val manager = context?.let { AppWidgetManager.getInstance(it) }
        // With a null context the manager is null, so otherPlaced is false and the flag is
        // cleared.
        val otherPlaced = manager != null && manager.installedProviders.any {
            it.provider.packageName == context?.packageName &&
                manager.getAppWidgetIds(it.provider).isNotEmpty()
        }
        if (!otherPlaced) PrefKey.IS_WIDGET_ADDED.setBoolean(false)
        context?.let {
            // The runtime subclass name keeps each provider's cancellations limited to its own
            // work; "widget_update_" matches the name used in onUpdate.
            val name = this::class.java.name
            val workManager = WorkManager.getInstance(it)
            workManager.cancelUniqueWork("widget_periodic_update_$name")
            workManager.cancelUniqueWork("widget_update_$name")
        }

    }
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Set on every enable, whichever provider it comes from.
        PrefKey.IS_WIDGET_ADDED.setBoolean(true)
        val bundle = Bundle()
        bundle.putString(EventParam.type.name, widgetType)
        AnalyticsManager.logEvent(Event.WIDGET_ADDED, bundle)
        context?.let {
            WidgetUpdateScheduler.schedulePeriodicUpdate(it, this::class.java)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // The worker rebuilds the ComponentName from this name and instantiates it by reflection,
        // so it must be the receiver's real, fully qualified class.
        val receiverClassName = this::class.java.name

        // With exponential backoff from 60000 ms, retries wait about one minute, then two, then
        // four, and so on.
        val updateRequest = OneTimeWorkRequestBuilder<WidgetUpdateWorker>()
            .addTag("WidgetUpdate")
            .setInputData(Data.Builder().putString("receiver_class", receiverClassName).build())
            .setConstraints(WidgetUpdateScheduler.noConstraints)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                60000L,
                TimeUnit.MILLISECONDS
            )
            .build()

        val workManager = WorkManager.getInstance(context)
        // REPLACE cancels a still-pending request of the same name, so a burst of onUpdate calls
        // ends in one run with the latest request.
        workManager.enqueueUniqueWork(
            "widget_update_$receiverClassName",
            ExistingWorkPolicy.REPLACE,
            updateRequest
        )

        // Requested on every update as well as in onEnabled; what a repeated request does is up to
        // WidgetUpdateScheduler.
        WidgetUpdateScheduler.schedulePeriodicUpdate(context, this::class.java)
    }
}

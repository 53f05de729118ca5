/*
 * Refreshes every placed instance of one widget provider in the background, naming the provider
 * through the "receiver_class" input that BaseAppWidgetReceiver.onUpdate supplies. doWork
 * instantiates that receiver class by reflection to reach its GlanceAppWidget, then asks
 * AppWidgetManager for the provider's ids and maps them to GlanceIds. When the run carries the
 * periodic tag, it first moves each instance's stored art id to the next art from ArtSource, and
 * only then redraws. Any exception is turned into a retry.
 */
package com.samsung.sree.appwidget.domain

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.widget.ArtSource
import app.widget.CycleDirection
import app.widget.WidgetUpdateScheduler
import com.samsung.sree.appwidget.domain.receivers.BaseAppWidgetReceiver
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltWorker
class WidgetUpdateWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val widgetRepository: ArtSource,
) : CoroutineWorker(context,params)
{
    /**
     * Used as the log tag and as the prefix inside each message.
     */
    private val workerClassName = WidgetUpdateWorker::class.simpleName


    override suspend fun doWork(): Result= withContext(Dispatchers.IO)
    {
        // Without a receiver name there is nothing to update, so this returns failure rather than
        // retry, because a retry would get the same empty input.
        val receiverClassName = inputData.getString("receiver_class") ?: return@withContext Result.failure()

        try
        {
            val glanceAppWidget = loadGlanceAppWidget(receiverClassName)
            val glanceIds = getAppWidgetIds(receiverClassName).map { GlanceAppWidgetManager(applicationContext).getGlanceIdBy(it) }
            // Only the scheduler's periodic runs advance the art; the one-time run queued from
            // onUpdate, tagged "WidgetUpdate", just redraws the current state.
            val isPeriodicUpdate = tags.contains(WidgetUpdateScheduler.PERIODIC_UPDATE_TAG)

            Log.i(workerClassName, "[$workerClassName] Updating $receiverClassName")
            Log.d(workerClassName, "[$workerClassName] ${glanceIds.toList()}")
            Log.d(workerClassName, "[$workerClassName] isPeriodicUpdate -> $isPeriodicUpdate")


            // A provider with no placed instances succeeds with no work done.
            if (glanceIds.isEmpty())
            {
                return@withContext Result.success()
            }

            // The state is written before the redraw loop below so that each update reads the new
            // art id.
            if (isPeriodicUpdate)
            {
                glanceIds.forEach { glanceId ->
                    updateDisplayedArt(glanceId)
                }
            }

            glanceIds.forEach { glanceId ->
                glanceAppWidget.update(applicationContext, glanceId)
            }
            Result.success()
        }
        catch (e: Exception)
        {
            Log.e(workerClassName, "[$workerClassName] Failed to update widget", e)
            // The retry uses the backoff set on the request; for the one-time request from
            // onUpdate that is exponential, starting at 60000 ms.
            Result.retry()
        }
    }

    // Moves the widget to the next art after the one it currently shows
    private suspend fun updateDisplayedArt(glanceId: GlanceId) {
        // The key holds the GlanceId's string form, so each placed instance keeps its own art id
        // in its own Glance preferences state.
        val key = stringPreferencesKey("displayed_art_$glanceId")
        val displayedArtId = getAppWidgetState(
            applicationContext,
            PreferencesGlanceStateDefinition,
            glanceId
        )[key]

        // displayedArtId is null when nothing is stored yet, and it is passed to getAdjacentArt as
        // is.
        val nextArt = widgetRepository.getAdjacentArt(displayedArtId, CycleDirection.NEXT)

        // When no adjacent art or id comes back, the stored state is left unchanged.
        nextArt?.id?.let {
            updateAppWidgetState(applicationContext, glanceId) { preferences ->
                preferences[key] = it
            }
        }
    }

    private fun getAppWidgetIds(receiverClassName: String): IntArray {
        // The component is built from this app's package and the receiver's fully qualified class
        // name, so only a receiver declared under that name in this package yields ids.
        val provider = ComponentName(applicationContext.packageName, receiverClassName)
        return AppWidgetManager.getInstance(applicationContext).getAppWidgetIds(provider) ?: intArrayOf()
    }

    // Instantiates the receiver by class name to reach its Glance widget
    private fun loadGlanceAppWidget(receiverClassName: String): GlanceAppWidget {
        val receiverClass = Class.forName(receiverClassName)
        // The class needs a public no-argument constructor; a class that is not a
        // BaseAppWidgetReceiver throws here, and doWork turns that into a retry. The fresh
        // instance is used only to read its glanceAppWidget.
        val receiverInstance = receiverClass.getDeclaredConstructor().newInstance() as BaseAppWidgetReceiver
        return receiverInstance.glanceAppWidget
    }
}

/*
 * Glance click action that moves a widget instance to another art. It reads a direction from the
 * action parameters, writes it into that instance's state through displayedArtUpdate, records an
 * analytics event and then redraws the widget that the subclass returns from getWidget.
 */
package com.samsung.sree.appwidget

import android.content.Context
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState
import com.samsung.sree.analytics.Event
import kd.Analytics
import ld.ArtDirection

abstract class BaseNextArtAction : ActionCallback {
    abstract fun getWidget(): GlanceAppWidget

    suspend fun advanceArt(context: Context, id: GlanceId, parameters: ActionParameters) {
        // 1 means previous, 2 means random, and a missing key or any other value falls back to
        // next.
        val strategy = when (parameters[strategyKey]) {
            1 -> ArtDirection.PREVIOUS
            2 -> ArtDirection.RANDOM
            else -> ArtDirection.NEXT
        }
        // The key includes the GlanceId, so each placed widget keeps its own displayed art.
        val artKey = PreferencesKeys.stringKey("displayed_art_${id}")
        updateAppWidgetState(context, id, displayedArtUpdate(artKey, strategy))
        // RANDOM is logged as a next-art click, like NEXT.
        Analytics.track(
            if (strategy == ArtDirection.PREVIOUS) {
                Event.WIDGET_PREVIOUS_ART_CLICKED
            } else {
                Event.WIDGET_NEXT_ART_CLICKED
            },
            null
        )
        // The redraw comes after the state write, so the widget renders the new art.
        getWidget().update(context, id)
    }

    override suspend fun onAction(context: Context, id: GlanceId, parameters: ActionParameters) {
        advanceArt(context, id, parameters)
    }

    companion object {
        val strategyKey = ActionParameters.Key<Int>("strategy")
    }
}

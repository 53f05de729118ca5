/*
 * Handles a tap on a home-screen widget. It reads the requested cycle direction from the action
 * parameters, advances the art stored in that widget instance's Glance preferences, logs an
 * analytics event and then redraws the widget. Subclasses only say which GlanceAppWidget to
 * redraw. Because onAction is final, the state write always happens before the redraw, so the
 * redraw reads the new art.
 */
package com.samsung.sree.appwidget.presentation

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState
import com.samsung.sree.analytics.Event
import analytics.AnalyticsManager
import app.glance.PreferenceImageUpdate
import app.widget.CycleDirection
import com.samsung.sree.SreeApplication

abstract class BaseNextArtAction : ActionCallback {
    abstract fun getWidget(): GlanceAppWidget
    final override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        val artRepository = (context.applicationContext as SreeApplication).updateScheduler
        // A missing or unknown strategy falls back to NEXT, so a value of 5 cycles forward just
        // like 0.
        val direction = when (parameters[strategyKey]) {
            null, CYCLE_STRATEGY_NEXT -> CycleDirection.NEXT
            CYCLE_STRATEGY_PREVIOUS -> CycleDirection.PREVIOUS
            CYCLE_STRATEGY_RANDOM -> CycleDirection.RANDOM
            else -> {
                CycleDirection.NEXT
            }
        }
        // The key embeds the glanceId, so two placed copies of a widget each keep their own
        // displayed art.
        val key = stringPreferencesKey("displayed_art_$glanceId")
        updateAppWidgetState(context, glanceId) { preferences ->
            PreferenceImageUpdate(artRepository, key, direction)(preferences)
        }
        AnalyticsManager.logEvent(
            when (direction) {
                CycleDirection.NEXT -> Event.WIDGET_NEXT_ART_CLICKED
                CycleDirection.PREVIOUS -> Event.WIDGET_PREVIOUS_ART_CLICKED
                CycleDirection.RANDOM -> Event.WIDGET_NEXT_ART_CLICKED
                else -> Event.WIDGET_NEXT_ART_CLICKED
            },
            null
        )
        getWidget().update(context, glanceId)
    }

    companion object {
        private const val CYCLE_STRATEGY_NEXT = 0
        private const val CYCLE_STRATEGY_PREVIOUS = 1
        private const val CYCLE_STRATEGY_RANDOM = 2

        @JvmField
        val strategyKey = ActionParameters.Key<Int>("strategy")
    }
}

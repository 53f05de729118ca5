/*
 * Sends widget work in a non-default process to one MultiProcessSession per widget, held by
 * MultiProcessSessionManager. Actions, resizes, updates and deletes all run inside runWithLock, so
 * checking for a running session and then starting or closing it cannot interleave with another
 * call. Actions and resizes go through getOrCreateMultiProcessSession, which starts a session if
 * none is running. An update starts a new session when none runs, and a delete only closes the
 * session.
 */
package androidx.glance.appwidget.multiprocess

import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.toSessionKey
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.session.SessionManager
import androidx.glance.session.SessionManagerScope

/**
 * Runs the lambda stored under actionKey in this widget's session, starting the session first if
 * it is not running.
 */
internal suspend fun GlanceAppWidget.triggerMultiProcessAction(
    context: Context,
    glanceId: AppWidgetId,
    actionKey: String,
    options: Bundle? = null
) {
    GlanceLog.i(TAG, "triggerAction $actionKey / ${glanceId.appWidgetId}")
    MultiProcessSessionManager.getOrCreateMultiProcessSession(
        widget = this,
        context = context,
        glanceId = glanceId,
        options = options
    ) { session ->
        session.runLambda(actionKey)
    }
}

/**
 * A null options bundle reaches the session as Bundle.EMPTY.
 */
internal suspend fun GlanceAppWidget.resizeMultiProcessWidget(
    context: Context,
    glanceId: AppWidgetId,
    options: Bundle? = null
) {
    GlanceLog.i(TAG, "resize at not default process / ${glanceId.appWidgetId}")
    MultiProcessSessionManager.getOrCreateMultiProcessSession(
        widget = this,
        context = context,
        glanceId = glanceId,
        options = options
    ) { session ->
        session.updateAppWidgetOptions(options ?: Bundle.EMPTY)
    }
}

internal suspend fun GlanceAppWidget.updateMultiProcessWidget(context: Context, glanceId: AppWidgetId) {
    MultiProcessSessionManager.runWithLock {
        val isRunning = isSessionRunning(context, glanceId.toSessionKey())
        GlanceLog.i(TAG, "Update ${glanceId.appWidgetId} at not default process / $isRunning")
        // A running session is asked to update its content; otherwise a new session is started in
        // its place.
        if (isRunning) {
            (getSession(glanceId.toSessionKey()) as MultiProcessSession).updateGlance()
        } else {
            startSession(context, MultiProcessSession(widget = this@updateMultiProcessWidget, key = glanceId))
        }
    }
}

internal suspend fun GlanceAppWidget.deletedAtMultiProcess(context: Context, appWidgetId: AppWidgetId) {
    MultiProcessSessionManager.runWithLock {
        closeSession(appWidgetId.toSessionKey())
    }
}

private suspend fun SessionManager.getOrCreateMultiProcessSession(
    widget: GlanceAppWidget,
    context: Context,
    glanceId: AppWidgetId,
    options: Bundle? = null,
    block: suspend SessionManagerScope.(MultiProcessSession) -> Unit
) {
    runWithLock {
        if (!isSessionRunning(context, glanceId.toSessionKey())) {
            val session = MultiProcessSession(glanceId, widget)
            startSession(context, session)
        }

        // The session is looked up by key after the start check, so the block receives the session
        // the manager holds, whether it was just started or already running.
        block(getSession(glanceId.toSessionKey()) as MultiProcessSession)
    }
}


private const val TAG = "GWT:MultiProcess"

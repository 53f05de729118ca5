/*
 * Serializes session starts behind one mutex and, for each MultiProcessSession, runs its
 * composition on a thread dedicated to the session key. The composition is handed a callback that
 * arms a timer. When the timer expires, a one-time widget update is pushed unless the session's
 * flag says it was already updated. Other session types are ignored.
 */
package androidx.glance.appwidget.multiprocess

import android.content.Context
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.util.updateForOneTime
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.session.SessionManager
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object MultiProcessSessionManager : SessionManager {
    /**
     * Length of the timer armed once composition calls back; a session still not updated when it
     * expires gets the forced update.
     */
    private val TIME_DURATION: Duration = 5.toDuration(DurationUnit.SECONDS)
    private val mutex = Mutex()

    override suspend fun <T> runWithLock(block: suspend CoroutineSessionManagerScope.() -> T): T {
        // Only one runWithLock block runs at a time, but withMultiProcessContext launches and
        // returns, so the lock covers starting a session rather than its whole lifetime.
        mutex.withLock {
            return block(scope)
        }
    }

    private val scope = object : CoroutineSessionManagerScope {
        override suspend fun startCoroutineSession(context: Context, session: CoroutineSession) {
            // A session that isn't a MultiProcessSession returns here without starting anything.
            val multiProcessSession = session as? MultiProcessSession ?: return
            withMultiProcessContext(session.key) { key ->
                withTimer(
                    key = key,
                    onTimesUp = { // forces a one-time update if the widget was never updated
                        val intent = multiProcessSession.updatedAtLeastOnce.get()
                        GlanceLog.w(
                            "GWT:MultiProcessContext",
                            "Whether the widget needs to be forced to be updated is ${intent}"
                        )
                        if (!intent) {
                            try {
                                // The widget id is the text before the first dash of the key, so
                                // "42-main" gives 42. A key that doesn't start with a number
                                // throws, and that is only logged below.
                                val appWidgetId = key.split("-").first().toInt()
                                updateForOneTime(
                                    multiProcessSession.widget,
                                    context,
                                    AppWidgetId(appWidgetId),
                                    multiProcessSession.options
                                )
                            } catch (e: Exception) {
                                GlanceLog.i("GWT:MultiProcessContext", "Finished $key session by $e")
                            }
                        }
                    },
                    onTimerStart = { // runs the composition and starts the timer from it
                        try {
                            // startTimer is passed as the composition's callback, so the timer
                            // begins only when runComposition invokes it.
                            multiProcessSession.runComposition(context) {
                                startTimer(TIME_DURATION)
                            }
                        } catch (e: Exception) {
                            GlanceLog.w(
                                "GWT:MultiProcessContext",
                                "MultiProcessSession ${multiProcessSession.key} is finished by $e,"
                            )
                        }
                    }
                )
            }
        }
    }
}

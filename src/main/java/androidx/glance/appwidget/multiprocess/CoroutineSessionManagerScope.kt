/*
 * Tracks coroutine sessions in a concurrent map keyed by session key. Starting a session registers
 * it, closes any earlier session under the same key, marks it running and hands it to the
 * subclass's startCoroutineSession. Closing removes the session from the map and calls onClosed on
 * it.
 */
package androidx.glance.appwidget.multiprocess

import android.content.Context

import androidx.glance.oneui.common.GlanceLog
import androidx.glance.session.Session
import androidx.glance.session.SessionManagerScope

import java.util.concurrent.ConcurrentHashMap

internal abstract class CoroutineSessionManagerScope : SessionManagerScope {
    private val sessions = ConcurrentHashMap<String, CoroutineSession>()

    override suspend fun startSession(context: Context, session: Session) {
        // Sessions of any other type return without being registered or started.
        if (session !is CoroutineSession) {
            return
        }
        val key = session.key

        val threadName = getCurrentThread()

        GlanceLog.d(TAG, "startSession $key, $session / thread : $threadName")
        // put returns the session previously stored under this key, so one key maps to at most one
        // live session.
        val oldSession = sessions.put(session.key, session)
        oldSession?.onClosed()
        session.isRunning = true

        // Log an IllegalArgumentException thrown by startCoroutineSession() instead of
        // propagating it.
        try {
            startCoroutineSession(context, session)
        } catch (e: IllegalArgumentException) {
            GlanceLog.d(TAG, "Exception $e occurred at coroutine session")
        }
    }

    abstract suspend fun startCoroutineSession(context: Context, session: CoroutineSession)

    override suspend fun closeSession(key: String) {
        GlanceLog.d(TAG, "closeSession $key")
        synchronized(sessions) { sessions.remove(key) }?.onClosed()
    }

    override suspend fun isSessionRunning(context: Context, key: String): Boolean {
        val session = sessions[key]
        // An absent key gives false; a present session must be both open and flagged running.
        return session?.isOpen == true && session.isRunning
    }

    override fun getSession(key: String): Session? = synchronized(sessions) { sessions.get(key) }

    companion object {
        private const val TAG = "GWT:SessionScope"
    }
}

/*
 * Provides a per-key thread for multi-process session work and a check for whether a context runs
 * in the app's main process.
 */
@file:JvmName("MultiProcessSessionManagerKt")

package androidx.glance.appwidget.multiprocess

import android.app.Application
import android.content.Context
import androidx.glance.oneui.common.GlanceLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

private const val TAG = "GWT:MultiProcessContext"
internal val currentThread = Thread.currentThread().name

internal fun Context.isMainProcess(): Boolean {
    // True when the current process name equals the package name, which Android uses as the
    // default process name.
    return this.packageName == Application.getProcessName()
}

private fun sessionThread(key: String): ExecutorCoroutineDispatcher {
    return newSingleThreadContext("sessionT-$key")
}

/**
 * multi process context where multi-process tasks are run
 */
suspend fun withMultiProcessContext(key: String, block: suspend (String) -> Unit) {
    // Each call creates its own single-thread dispatcher named after the key. The launched
    // coroutine closes it when block ends, and the caller returns without waiting.
    val sessionThread: ExecutorCoroutineDispatcher = sessionThread(key)
    GlanceLog.i(TAG, "Start $key coroutine at multi-process context / $sessionThread")
    CoroutineScope(sessionThread).launch {
        try {
            try {
                block(key)
            } catch (e: Exception) {
                GlanceLog.i(TAG, "End $key multi-process coroutine block / $sessionThread")
            }
        } finally {
            GlanceLog.i(TAG, "$key thread is closed")
            sessionThread.close() // close scheduled thread
        }
    }
}

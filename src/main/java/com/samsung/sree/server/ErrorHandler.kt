/*
 * Handles uncaught coroutine exceptions, with the behavior fixed by an integer kind and a context
 * key that are both given at construction. For kind 0 the throwable is passed to a helper and its
 * text is logged as a repository-error analytics event. Kinds 1 and 2 only read the message, and
 * any other kind ignores the exception.
 */
package com.samsung.sree.server

import android.os.Bundle
import analytics.AnalyticsManager
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorHandler(key: CoroutineContext.Key<*>, @JvmField val kind: Int) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    private fun ignoreException(ctx: CoroutineContext, e: Throwable) {}

    // Only kind 0 reports the error; the other kinds just read the message
    override fun handleException(ctx: CoroutineContext, e: Throwable) {
        when (kind) {
            0 -> {
                com.bumptech.glide.f.E(e)
                var msg = e.toString()
                // Caps the logged text at 100 characters, so a 150-character toString keeps only
                // its first 100.
                if (msg.length > 100) {
                    msg = msg.substring(0, 100)
                }
                val p = Bundle()
                // The text is stored under the INFO parameter's enum name.
                p.putString(EventParam.INFO.name, msg)
                AnalyticsManager.logEvent(Event.REPOSITORY_ERROR, p)
            }

            1 -> {
                e.message
            }

            2 -> {
                e.message
            }

            else -> {}
        }
    }
}

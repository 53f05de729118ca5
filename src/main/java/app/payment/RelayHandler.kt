/*
 * Base for relay handlers: start() waits for the host activity to be resumed before calling the
 * subclass's relay(). Register and unregister do nothing unless overridden.
 */
package app.payment

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.lifecycle.withResumed
import app.payments.core.PaymentParams
import host.ActivityHolder
import host.PaymentContext

internal abstract class RelayHandler<T> {

    open fun register(caller: ActivityResultCaller, callback: ActivityResultCallback<*>) { }
    open fun unregister() { }

    abstract suspend fun relay(
        context: PaymentContext,
        state: T,
        params: PaymentParams,
    )

    /**
     * Suspends on the host activity first, then relays.
     */
    suspend fun start(
        context: PaymentContext,
        intent: T,
        params: PaymentParams,
    ) {
        // The context must be an ActivityHolder, otherwise this cast throws.
        val activity = (context as ActivityHolder).activity
        // withResumed suspends until the lifecycle reaches RESUMED; the block is empty, so only
        // the wait matters.
        activity.withResumed { }
        return relay(context, intent, params)
    }
}

/*
 * Starts a PayPal checkout as a callback flow, with the amount turned from Long into Double. Each
 * emitted value goes to a CollectorDispatcher that shares the given Ref, and upstream errors go to
 * OrderErrorHandler.
 */
package app.payment5

import app.fileshare.PayPalCheckoutLambda
import app.flow.CollectorDispatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch

class PaypalPaymentCollector(private val config: DonationConfig, private val collector: Ref.ObjectRef<Any?>) {
    suspend fun collect() =
        callbackFlow(
            PayPalCheckoutLambda(
                requestCode = config.requestCode,
                useCase = config.paypalUseCase,
                currency = config.currency,
                amount = config.amount.toDouble(),
            )
        ).catch { error ->
        OrderErrorHandler(config, null).invoke(this, error, null)
    }.collect(
        CollectorDispatcher(13, collector, config),
    )
}

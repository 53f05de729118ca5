package app.payment5

import app.fileshare.PayPalCheckoutLambda
import app.flow.CollectorDispatcher
import kotlin.jvm.internal.Ref

/**
 * The collector reference is shared with CollectorDispatcher, which receives every value the
 * checkout flow emits.
 */
class PaypalPaymentCollector(private val config: DonationConfig, private val collector: Ref.ObjectRef<Any?>) {
    suspend fun collect() = jv.x_2(
        jv.r.h(
            PayPalCheckoutLambda(
                requestCode = config.requestCode,
                useCase = config.paypalUseCase,
                currency = config.currency,
                amount = config.amount.toDouble(),
            )
        ),
        OrderErrorHandler(config),
    ).collect(
        CollectorDispatcher(13, collector, config),
    )
}

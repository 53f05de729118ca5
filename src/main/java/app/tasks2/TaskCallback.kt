package app.tasks2

import app.fileshare.AuthServiceConfig
import app.fileshare.PartnerInfoErrorLambda
import app.fileshare.PaymentMethodCreatedLambda
import com.stripe.android.ApiResultCallback
import com.stripe.android.model.PaymentMethod
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/**
 * Receives the Stripe payment method made from a Samsung Pay token: logs it, hands it on to the collector of
 * the Samsung Pay flow and ends the flow; an error is logged and ends the flow with a SamsungPayException.
 */
class TaskCallback(private val paymentHub: AuthServiceConfig, private val continuation: ProducerScope<*>) :
    ApiResultCallback<PaymentMethod> {

    override fun onSuccess(result: PaymentMethod) {
        paymentHub.job = continuation.launch {
            PaymentMethodCreatedLambda(paymentHub, result)(this)
            @Suppress("UNCHECKED_CAST")
            (continuation as ProducerScope<PaymentMethod>).send(result)
            continuation.close()
        }
    }

    override fun onError(e: Exception) {
        paymentHub.job = continuation.launch { PartnerInfoErrorLambda(paymentHub, e, continuation)(this) }
    }
}

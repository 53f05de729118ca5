/*
 * Records a log entry naming the created Stripe payment method's id, with no extra detail.
 */
package app.fileshare

import com.stripe.android.model.PaymentMethod
import kotlinx.coroutines.CoroutineScope

class PaymentMethodCreatedLambda(private val paymentHub: AuthServiceConfig, private val pmt: PaymentMethod) {
	suspend operator fun invoke(coroutineScope: CoroutineScope) {
		paymentHub.repo.saveLog("PAYMENT_METHOD_CREATED ${pmt.id}", null)
	}
}

package app.fileshare

import hn.w6
import kotlinx.coroutines.CoroutineScope

class PaymentMethodCreatedLambda(private val paymentHub: AuthServiceConfig, private val pmt: w6) {
	suspend operator fun invoke(coroutineScope: CoroutineScope) {
		// Only records the event; it neither sends on nor closes any channel.
		paymentHub.repo.saveLog("PAYMENT_METHOD_CREATED ${pmt.b}", null)
	}
}

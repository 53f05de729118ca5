/*
 * Saves the partner-info error message to the hub's repository log, then closes the producer
 * channel with a SamsungPayException of code -99.
 */
package app.fileshare

import app.payment4.SamsungPayException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

class PartnerInfoErrorLambda(private val paymentHub: AuthServiceConfig, private val stripeErr: Exception, private val continuation: ProducerScope<*>) {
	suspend operator fun invoke(coroutineScope: CoroutineScope) {

		paymentHub.repo.saveLog("ERROR_PARTNER_INFO_INVALID", stripeErr.message.toString())
		continuation.close(SamsungPayException(-99, 0))
	}
}

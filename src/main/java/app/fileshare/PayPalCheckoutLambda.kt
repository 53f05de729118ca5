/*
 * Starts a PayPal checkout whose order carries JSON extra data (server environment, goal number,
 * uid, client type). It keeps the string channel open until CreateOrderFunction or the collector
 * closes it.
 */
package app.fileshare

import app.core4.AppUtils
import app.di.PrefKey
import app.util.LogUtils.Companion.logError
import com.paypal.checkout.PayPalCheckout
import com.paypal.checkout.createorder.CreateOrder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import org.json.JSONException
import org.json.JSONObject

class PayPalCheckoutLambda(private val requestCode: Int, private val useCase: SpayError, private val currency: String, private val amount: Double) : suspend (ProducerScope<String>) -> Unit {

	override suspend fun invoke(coroutineScope: ProducerScope<String>) {
		val extraData = JSONObject()
		try {
			extraData.put("environment", PrefKey.SERVER_ENV.string)
			extraData.put("goalNo", requestCode)
			extraData.put("uid", AppUtils.uid)
			extraData.put("clientType", "android")
			extraData.put("directDonationId", 1)
		}
		catch (e: JSONException) {
			// The error is only logged, and checkout still starts with whatever fields were put
			// before the failure.
			logError(useCase.message, "failed to parse custom data for PayPal webhook")
		}
		PayPalCheckout.startCheckout(CreateOrder(CreateOrderFunction(currency, amount, extraData, coroutineScope)))
		coroutineScope.awaitClose { }
	}
}

/*
 * Turns Samsung Pay custom-sheet callbacks into results on a producer channel. On success it reads
 * the billing name and email and a token reference, builds Stripe card params and hands creation
 * to a TaskCallback bound to that channel. On failure it logs, saves a log entry in a job kept on
 * the hub, then closes the channel with a SamsungPayException.
 */
package app.fileshare

import android.os.Bundle
import app.util.LogUtils.Companion.logError
import app.payment4.SamsungPayException
import app.tasks2.TaskCallback
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class CustomSheetListener(
	private val activity: PaymentManager,
	private val paymentHub: AuthServiceConfig,
	private val continuation: ProducerScope<*>
) :
	PaymentManager.CustomSheetTransactionInfoListener {

	override fun onCardInfoUpdated(selectedCardInfo: CardInfo, customSheet: CustomSheet) {
		// The id must match the one InAppPayLauncher gives its AmountBoxControl; if no control has
		// it, only the sheet is resent.
		customSheet.getSheetControl("spay_amountControlId")?.let {
			customSheet.updateControl(it)
		}
		activity.updateSheet(customSheet)
	}

	override fun onSuccess(paymentInfo: CustomSheetPaymentInfo, billingData: String, extraPaymentData: Bundle) {
		// "address" is the id of the billing AddressControl built in InAppPayLauncher; a missing
		// or different control leaves name and email as empty strings.
		val shippingGroup = paymentInfo.customSheet.getSheetControl("address") as? AddressControl
		val address = shippingGroup?.address
		val name = address?.addressee ?: ""
		val email = address?.email ?: ""
		val billingAddr = PaymentMethod.BillingDetails(null, email, name, null)
		val reference = try {
			JSONObject(billingData).getString("reference")
		}
		catch (e: JSONException) {
			// A billing payload without a string "reference" makes this callback throw with error
			// code -12 before any payment method is created.
			throw SamsungPayException(-12, null)
		}
		val pmtInfo = PaymentMethodCreateParams.create(PaymentMethodCreateParams.Card.create(reference), billingAddr)
		try {
			val stripe = paymentHub.stripe
			val callback = TaskCallback(paymentHub, continuation)
			stripe.createPaymentMethod(pmtInfo, callback = callback)
		}
		catch (e: ExceptionInInitializerError) {
			logError(paymentHub.app, "Stripe PaymentMethodCreate error: ${e.message}")
			// The job is kept on the hub so the launcher's awaitClose block can cancel it if the
			// channel closes first.
			paymentHub.job = continuation.launch {
				paymentHub.repo.saveLog("ERROR_INITIATION_FAIL", e.message.toString())
				continuation.close(SamsungPayException(-103, 0))
			}
		}
	}

	override fun onFailure(errorCode: Int, errorData: Bundle?) {
		val reason = errorData?.getInt("errorReason") ?: 0
		logError(paymentHub.app, "SPAY failure, code: $errorCode, reason: $reason")
		paymentHub.job = continuation.launch {
			paymentHub.repo.saveLog("SPAY_FAILED_TO_CREATE_CUSTOM_SHEET", "code: $errorCode, reason: $reason")
			continuation.close(SamsungPayException(errorCode, reason))
		}
	}

}

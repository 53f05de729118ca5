/*
 * Builds a Samsung Pay in-app payment whose custom sheet holds one amount item and a
 * billing-address control. It starts the payment with a CustomSheetListener and keeps the producer
 * channel open until that listener or the collector closes it. The extension function below wraps
 * this in callbackFlow, so each collection of the returned Flow starts a new payment sheet.
 */
package app.fileshare

import android.content.Context
import android.os.Bundle
import app.settings.RemoteConfig
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo.AddressInPaymentSheet
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetItemType
import com.samsung.sree.R
import com.stripe.android.model.PaymentMethod
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.UUID

class InAppPayLauncher(private val paymentHub: AuthServiceConfig, private val activity: Context, private val label: String, private val amount: Double) {

	suspend operator fun invoke(continuation: ProducerScope<*>) {
		val customSheetPayInfoBuilder = CustomSheetPaymentInfo.Builder()
			.setMerchantId(RemoteConfig.SPAY_MERCHANT_ID.string)
			.setMerchantName("Example Donation Merchant")
			.setOrderNumber("spay-donation-${UUID.randomUUID().toString().replace("-", "").take(22)}")

		// CustomSheetListener looks this id up again when the selected card changes.
		val amountBoxControl = AmountBoxControl("spay_amountControlId", label)
		val itemPrice = amount
		val description = activity.getString(R.string.spay_amount_box_description)
		amountBoxControl.addItem("spay_productItemId", description, itemPrice, "")
		// The single item's price is also passed as the total, so item and total always match.
		amountBoxControl.setAmountTotal(itemPrice, "_price_only_")

		// CustomSheetListener reads the addressee and email from this control through the id
		// "address".
		val addressControl = AddressControl("address", SheetItemType.BILLING_ADDRESS)
		addressControl.setSheetUpdatedListener(androidx.work.impl.BillingAddressListener(activity))

		val customSheet = CustomSheet().apply {
			addControl(amountBoxControl)
			addControl(addressControl)
		}
		val customSheetPayInfo = customSheetPayInfoBuilder
			.setCustomSheet(customSheet)
			.setCardHolderNameEnabled(true)
			.setRecurringEnabled(true)
			.setAddressInPaymentSheet(AddressInPaymentSheet.DO_NOT_SHOW)
			.build()
		val bundle = Bundle()
		val type = SpaySdk.ServiceType.INAPP_PAYMENT.toString()
		bundle.putString("PartnerServiceType", type)
		val partnerSpayServiceId = RemoteConfig.SPAY_SERVICE_ID.string
		val partnerInfo = PartnerInfo(partnerSpayServiceId, bundle)
		val pmtManager = PaymentManager(activity, partnerInfo)
		pmtManager.startInAppPayWithCustomSheet(customSheetPayInfo, CustomSheetListener(pmtManager, paymentHub, continuation))
		// Suspends until the channel is closed, then cancels any log-and-close job a listener
		// callback stored on the hub.
		continuation.awaitClose {
			paymentHub.job?.cancel()
		}
	}
}

/** The Samsung Pay hub pays through Samsung Pay's sheet; the flow gives the Stripe payment method made from its token. */
operator fun AuthServiceConfig.invoke(context: Context, currency: String, amount: Long): Flow<PaymentMethod> =
	callbackFlow { InAppPayLauncher(this@invoke, context, currency, amount.toDouble())(this) }

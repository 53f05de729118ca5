/*
 * Stand-in for the Samsung Pay SDK's in-app payment (see stubs/samsungpay/SamsungPay.kt): the custom payment sheet
 * is never shown; a payment fails with ERROR_NOT_SUPPORTED unless a test's own call set billingReference, and then
 * it succeeds with that reference as the billing data and the wallet's payer address in the sheet's address controls,
 * as Samsung Pay hands them over.
 */
package com.samsung.android.sdk.samsungpay.v2.payment

import android.content.Context
import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet
import org.json.JSONObject

class PaymentManager(private val context: Context, private val partnerInfo: PartnerInfo) : SpaySdk() {
    interface CustomSheetTransactionInfoListener {
        fun onCardInfoUpdated(selectedCardInfo: CardInfo, customSheet: CustomSheet)
        fun onSuccess(paymentInfo: CustomSheetPaymentInfo, billingData: String, extraPaymentData: Bundle)
        fun onFailure(errorCode: Int, errorData: Bundle?)
    }

    fun startInAppPayWithCustomSheet(info: CustomSheetPaymentInfo, listener: CustomSheetTransactionInfoListener) {
        val reference = billingReference
        if (reference == null) {
            listener.onFailure(ERROR_NOT_SUPPORTED, Bundle().apply { putInt(EXTRA_ERROR_REASON, ERROR_NOT_SUPPORTED) })
        } else {
            // The donor's address, as the sheet's address controls take it from the wallet.
            info.customSheet.controls.values.filterIsInstance<AddressControl>().forEach { it.address = payerAddress }
            listener.onSuccess(info, JSONObject().put("reference", reference).toString(), Bundle())
        }
    }

    /** The sheet is not shown, so an update has nothing to redraw. */
    fun updateSheet(sheet: CustomSheet) {}

    companion object {
        /** The payment reference of a successful payment; null (unpaid) unless a test sets it. */
        @JvmStatic var billingReference: String? = null
        /** The address that the wallet holds for the donor (name and email); set by a test with the reference. */
        @JvmStatic var payerAddress: CustomSheetPaymentInfo.Address? = null
    }
}

class CardInfo(val cardId: String?, val brand: String?)

class CustomSheetPaymentInfo private constructor(
    val merchantId: String?,
    val merchantName: String?,
    val orderNumber: String?,
    val customSheet: CustomSheet,
    val isCardHolderNameEnabled: Boolean,
    val isRecurringEnabled: Boolean,
    val addressInPaymentSheet: AddressInPaymentSheet,
) {
    enum class AddressInPaymentSheet { DO_NOT_SHOW, NEED_BILLING_SPAY, NEED_SHIPPING_SPAY, NEED_BILLING_AND_SHIPPING }

    class Address(val addressee: String?, val email: String?)

    class Builder {
        private var merchantId: String? = null
        private var merchantName: String? = null
        private var orderNumber: String? = null
        private var customSheet = CustomSheet()
        private var cardHolderNameEnabled = false
        private var recurringEnabled = false
        private var addressInPaymentSheet = AddressInPaymentSheet.DO_NOT_SHOW

        fun setMerchantId(id: String?) = apply { merchantId = id }
        fun setMerchantName(name: String?) = apply { merchantName = name }
        fun setOrderNumber(number: String?) = apply { orderNumber = number }
        fun setCustomSheet(sheet: CustomSheet) = apply { customSheet = sheet }
        fun setCardHolderNameEnabled(enabled: Boolean) = apply { cardHolderNameEnabled = enabled }
        fun setRecurringEnabled(enabled: Boolean) = apply { recurringEnabled = enabled }
        fun setAddressInPaymentSheet(mode: AddressInPaymentSheet) = apply { addressInPaymentSheet = mode }
        fun build() = CustomSheetPaymentInfo(merchantId, merchantName, orderNumber, customSheet,
            cardHolderNameEnabled, recurringEnabled, addressInPaymentSheet)
    }
}

/*
 * Stand-in for play-services-wallet's Google Pay API (a payment service; Maven Central doesn't serve the library, and
 * its payments run through the Google Play services app and Google's servers). Only the members that Stripe's
 * Google Pay launcher calls (the payment sheet's Google Pay choice). The device's Google Pay holds no card until a
 * test's own call sets one ([PaymentsClient.card]): until then Google Pay is not ready and no payment data loads.
 * With a card, the payment data carries the card as a token for the request's payment gateway (Stripe's card token),
 * and the payer's email when the request asks for it.
 */
package com.google.android.gms.wallet

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

object Wallet {
    @JvmStatic
    fun getPaymentsClient(context: Context, options: WalletOptions) = PaymentsClient(options)

    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = 1 // production
            fun setEnvironment(environment: Int) = apply { this.environment = environment }
            fun build() = WalletOptions(environment)
        }
    }
}

class IsReadyToPayRequest private constructor(val json: JSONObject) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(JSONObject(json))
    }
}

class PaymentDataRequest private constructor(val json: JSONObject) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(JSONObject(json))
    }
}

class PaymentData(private val json: JSONObject) {
    fun toJson(): String = json.toString()
}

class PaymentsClient(val options: Wallet.WalletOptions) {
    /** Ready when the device's Google Pay holds a card and the request allows cards. */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(card != null && allowsCards(request.json))

    /** The payer's choice in Google Pay's sheet: the card, tokenized for the request's gateway; none without a card. */
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> {
        val card = card
        if (card == null || !allowsCards(request.json)) return Tasks.forException(ApiException(Status(CommonStatusCodes.DEVELOPER_ERROR, "No card in Google Pay")))
        val token = JSONObject().put("id", card).put("object", "token").put("type", "card").put("used", false)
            .put("livemode", options.environment == 1).put("created", System.currentTimeMillis() / 1000)
            .put("card", JSONObject().put("id", "card_" + card.substringAfter("tok_")).put("object", "card").put("last4", card.takeLast(4)))
        val method = JSONObject().put("type", "CARD").put("description", "Card •••• " + card.takeLast(4))
            .put("info", JSONObject().put("cardDetails", card.takeLast(4)))
            .put("tokenizationData", JSONObject().put("type", "PAYMENT_GATEWAY").put("token", token.toString()))
        val data = JSONObject().put("apiVersion", request.json.optInt("apiVersion")).put("apiVersionMinor", request.json.optInt("apiVersionMinor"))
            .put("paymentMethodData", method)
        if (request.json.optBoolean("emailRequired")) data.put("email", email)
        return Tasks.forResult(PaymentData(data))
    }

    private fun allowsCards(request: JSONObject) =
        (0 until (request.optJSONArray("allowedPaymentMethods")?.length() ?: 0)).any { request.getJSONArray("allowedPaymentMethods").getJSONObject(it).optString("type") == "CARD" }

    companion object {
        /** The card token of the card that the payer added to Google Pay (a test's own call); none by default. */
        @JvmStatic var card: String? = null
        /** The Google account's email that Google Pay shares when a request asks for it. */
        @JvmStatic var email: String? = null
    }
}

/* Stand-in for PayPal's order model (see PayPalCheckout.kt): the parts of an order request and the result of a capture. */
package com.paypal.checkout.order

import com.paypal.checkout.createorder.CurrencyCode
import com.paypal.checkout.createorder.OrderIntent
import com.paypal.checkout.createorder.ProcessingInstruction
import com.paypal.checkout.createorder.UserAction

/**
 * Each builder copies the fields it was given into a read-only holder; unset fields stay null. A
 * capture result is either Success or an Error carrying a message.
 */
class Amount(val currencyCode: CurrencyCode?, val value: String?) {
    class Builder {
        private var currencyCode: CurrencyCode? = null
        private var value: String? = null
        fun currencyCode(currencyCode: CurrencyCode) = apply { this.currencyCode = currencyCode }
        fun value(value: String) = apply { this.value = value }
        fun build() = Amount(currencyCode, value)
    }
}

class PurchaseUnit(val amount: Amount?, val customId: String?) {
    class Builder {
        private var amount: Amount? = null
        private var customId: String? = null
        fun amount(amount: Amount) = apply { this.amount = amount }
        fun customId(customId: String) = apply { this.customId = customId }
        fun build() = PurchaseUnit(amount, customId)
    }
}

class AppContext(val userAction: UserAction?) {
    class Builder {
        private var userAction: UserAction? = null
        fun userAction(userAction: UserAction) = apply { this.userAction = userAction }
        fun build() = AppContext(userAction)
    }
}

class OrderRequest(val intent: OrderIntent, val appContext: AppContext, val purchaseUnits: List<PurchaseUnit>,
                   val processingInstruction: ProcessingInstruction)

sealed class CaptureOrderResult {
    object Success : CaptureOrderResult()
    class Error(val message: String) : CaptureOrderResult()
}

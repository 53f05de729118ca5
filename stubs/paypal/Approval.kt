/* Stand-in for PayPal's approval (see PayPalCheckout.kt): capturing the approved order pays it only for a payer that a test set. */
package com.paypal.checkout.approve

import com.paypal.checkout.PayPalCheckout
import com.paypal.checkout.order.CaptureOrderResult

class Approval(orderId: String) {
    val orderActions = OrderActions(orderId)

    class OrderActions(private val orderId: String) {
        fun capture(onComplete: (CaptureOrderResult) -> Unit) {
            val payer = PayPalCheckout.payer
            if (payer == null) {
                onComplete(CaptureOrderResult.Error("The buyer's payment was declined"))
            } else {
                PayPalCheckout.captured[orderId] = payer
                onComplete(CaptureOrderResult.Success)
            }
        }
    }
}

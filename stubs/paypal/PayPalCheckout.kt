/*
 * Stand-in for PayPal's native checkout (a payment service that can't be had: the served checkout SDK needs PayPal's
 * data-collector and Cardinal's SDK, which no registry here serves, and PayPal's servers), with the members that
 * app/fileshare (PayPalCheckoutLambda, CreateOrderFunction), app/payment5/PayPalCaptureHandler and the payment sheet's
 * external handler (app/donations/ui/DonationFlowParams) call. A checkout creates the order, and the buyer approves
 * it on the main looper, as PayPal's screens hand it back; capturing it pays only when a test's own call set [payer]:
 * otherwise the capture fails (unpaid). A paid order is kept in [captured], which the server stand-in reads back
 * as a server asks PayPal about an order.
 */
package com.paypal.checkout

import android.os.Handler
import android.os.Looper
import com.paypal.checkout.approve.Approval
import com.paypal.checkout.createorder.CreateOrder
import com.paypal.checkout.createorder.CreateOrderActions
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object PayPalCheckout {
    /** The email of the PayPal account that pays the checkouts: nobody (unpaid) unless a test's own call sets it. */
    @JvmStatic var payer: String? = null

    /** The orders that were paid (captured), by id: their payer's email. */
    @JvmStatic val captured = ConcurrentHashMap<String, String>()

    private var onApprove: ((Approval) -> Unit)? = null

    @JvmStatic
    fun registerCallbacks(onApprove: (Approval) -> Unit) {
        this.onApprove = onApprove
    }

    @JvmStatic
    fun startCheckout(createOrder: CreateOrder) {
        createOrder.create(CreateOrderActions { id ->
            Handler(Looper.getMainLooper()).post { onApprove?.invoke(Approval(id)) }
        })
    }

    internal fun newOrderId() = UUID.randomUUID().toString().replace("-", "").take(17).uppercase()
}

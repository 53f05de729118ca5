/* Stand-in for PayPal's order model (see PayPalCheckout.kt): the order request that the app builds, and its capture. */
package com.paypal.checkout.createorder

import com.paypal.checkout.PayPalCheckout
import com.paypal.checkout.order.OrderRequest

enum class CurrencyCode { AUD, BRL, CAD, CHF, CZK, DKK, EUR, GBP, HKD, HUF, ILS, JPY, MXN, NOK, NZD, PHP, PLN, SEK, SGD, THB, TWD, USD }

enum class OrderIntent { CAPTURE }

enum class UserAction { PAY_NOW }

enum class ProcessingInstruction { NO_INSTRUCTION }

/** What the app does when the checkout asks for its order. */
class CreateOrder(val create: (CreateOrderActions) -> Any?)

/** Creates the app's order at PayPal and hands its id back; [onCreated] is the checkout's next step. */
class CreateOrderActions(private val onCreated: (String) -> Unit) {
    fun interface OnOrderCreated {
        fun onCreated(orderId: String)

        companion object {
            operator fun invoke(onCreated: (String) -> Any?) = OnOrderCreated { onCreated(it) }
        }
    }

    fun create(order: OrderRequest, onOrderCreated: OnOrderCreated) {
        val id = PayPalCheckout.newOrderId()
        onOrderCreated.onCreated(id)
        onCreated(id)
    }
}

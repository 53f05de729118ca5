/*
 * Carries the payment provider and optional card details from a response.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep

@Keep
data class VerifyPaymentResponseBody(
    val cardDetails: CardDetails?,
    val paymentProvider: String,
)

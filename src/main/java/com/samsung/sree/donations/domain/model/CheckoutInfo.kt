/*
 * Holds checkout input: receipt email, optional card details and the payment provider name.
 */
package com.samsung.sree.donations.domain.model

import androidx.annotation.Keep
import com.samsung.sree.donations.data.remote.CardDetails

@Keep
data class CheckoutInfo(
    val receiptEmail: String,
    val cardDetails: CardDetails?,
    val paymentProvider: String
)

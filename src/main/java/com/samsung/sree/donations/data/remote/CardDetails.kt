/*
 * Immutable card summary: brand, expiry month and year, and last four digits.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep

@Keep
data class CardDetails(
    val brand: String,
    val expirationMonth: Int,
    val expirationYear: Int,
    val lastFourDigits: Int,
)

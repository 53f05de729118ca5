/*
 * Price list reply, where both start-price strings may be null but highlightedPrices cannot be.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep

@Keep
data class PriceResponseBody(
    val prices: List<Price>,
    val donationStartPrice: String?,
    val subscriptionStartPrice: String?,
    val highlightedPrices: List<String>,
)

/*
 * Price screen state: the prices, the chosen one and the load status.
 */
package app.payment5

import com.samsung.sree.donations.data.remote.Price

// Price state
data class DonationPriceState(
    val prices: List<Price> = emptyList(),
    val chipPrices: List<Price> = emptyList(),
    val selectedPriceIndex: Int = 0,
    val donationType: String = "direct_donation",
    val currency: String = "",
    val minAmountForSubscription: Long = 0L,
    val isLoading: Boolean = true,
    val error: Boolean = false
) {
    /**
     * Only subscriptions can fall short; e.g. an amount of 300 against a minimum of 500 gives
     * true, and an index outside the list counts as amount 0.
     */
    fun isBelowMinimum(): Boolean =
        donationType == "subscription" &&
                (prices.getOrNull(selectedPriceIndex)?.amount ?: 0L) < minAmountForSubscription
}

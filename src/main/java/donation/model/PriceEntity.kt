/*
 * Flat price record that toPrice turns back into a remote Price.
 */
package donation.model

import com.samsung.sree.donations.data.remote.Price
import com.samsung.sree.donations.data.remote.RewardType

data class PriceEntity(
    val id: String,
    val amount: Long,
    val allowNoAds: Boolean,
    val grantsWallpaper: Boolean,
    val currency: String?,
    val donationStartPrice: String?,
    val subscriptionStartPrice: String?,
    val highlightedPrices: List<String>
) {
    fun toPrice(): Price {
        // Only id, amount, currency and the two reward flags carry over; both start prices and
        // highlightedPrices are dropped.
        val rewardType = RewardType(allowNoAds, grantsWallpaper)
        return Price(id, amount, rewardType, currency)
    }
}

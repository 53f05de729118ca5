package app.cards

import app.core4.AppUtils
import app.donations.DonationRepository2
import app.donations.StatusCallback
import androidx.lifecycle.MediatorLiveData
import com.samsung.sree.db.DatabaseProvider
import donation.model.PriceEntity
import kotlin.random.Random

class PriceLiveData(
    subscriptionRepository: StatusCallback,
    val fallbackId: Int?,
) : MediatorLiveData<CardQuickDonateData>(), Refreshable {

    /**
     * Throws ClassCastException unless the callback is a DonationRepository2.
     */
    val prices = (subscriptionRepository as DonationRepository2).observeAllPrices()
    val exchangeRate = DatabaseProvider.getInstance().exchangeRate

    constructor(subscriptionRepository: StatusCallback) : this(subscriptionRepository,null)

    init {
        // Each price or exchange rate emission recomputes the value. MediatorLiveData listens to
        // sources only while it has active observers.
        addSource(prices) { refresh() }
        addSource(exchangeRate) { refresh() }
    }

    override fun refresh() {
        selectPrice()?.let {
            // A price without its own currency takes the exchange rate's. This throws if that rate
            // hasn't loaded yet.
            val currency = it.currency ?: exchangeRate.value!!.name
            // postValue works from any thread. Without a goal of its own, each refresh draws a new random goal.
            postValue(CardQuickDonateData(currency, it.amount, fallbackId ?: AppUtils.randomGoalNumber()))
        }
    }

    fun selectPrice(): PriceEntity? {
        // The prices come grouped by currency; the user's currency is the exchange rate's.
        val prices = prices.value?.get(exchangeRate.value?.name)
        if (prices.isNullOrEmpty()) {
            return null
        }
        // Picks randomly among the prices before the first one allowing no ads. Example: a match
        // at position 3 picks from positions 0..2. A match at 0 is raised to 1, so only the first
        // price can be chosen. No match picks from the first 10, or all of them if there are
        // fewer.
        var index = prices.indexOfFirst { it.allowNoAds }
        if (index == -1) {
            index = 10
        }
        index = index.coerceIn(1, prices.size)
        return prices.take(index).random(Random.Default)
    }
}

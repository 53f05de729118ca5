/*
 * Keeps the price screen's DonationPriceState; loadPrices fills it through the companion helpers,
 * which pick the chip prices and the start index, and then the screen changes the type and the
 * selection.
 */
package app.payment5

import androidx.lifecycle.ViewModel
import app.donations.DonationRepository
import com.samsung.sree.donations.data.remote.Price
import com.samsung.sree.donations.data.remote.PriceResponseBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class DonationPriceViewModel(
    internal val donationRepository: DonationRepository
) : ViewModel() {
    @JvmField internal val mutablePriceState = MutableStateFlow(DonationPriceState())
    val priceState: StateFlow<DonationPriceState> = mutablePriceState

    /**
     * Maps a price id to its position, falling back to default when the id is null or absent; e.g.
     * ids [a, b, c] with "b" give 1, and with "z" give default.
     */
    fun indexOfPrice(default: Int, priceId: String?): Int {
        priceId ?: return default
        return priceState.value.prices.indexOfFirst { it.id == priceId }
            .let { index -> if (index >= 0) index else default }
    }

    fun setDonationType(type: String) = mutablePriceState.update { it.copy(donationType = type) }

    fun selectPrice(index: Int) {
        // Out-of-range indices are ignored and leave the current selection unchanged.
        if (index in priceState.value.prices.indices) mutablePriceState.update { it.copy(selectedPriceIndex = index) }
    }

    /** The price screen calls this when it leaves composition: the next visit loads the prices again. */
    public override fun onCleared() {
        super.onCleared()
        mutablePriceState.value = DonationPriceState()
    }

    companion object {
        /**
         * These positions are used for the chips when no highlighted ids come back, so the list
         * must then hold at least nine prices or the lookup throws.
         */
        private val DISPLAY_PRICE_INDICES = listOf(3, 5, 8)

        // Highlighted prices when any are given, otherwise the prices at fixed positions
        internal fun pickDisplayedPrices(
            viewModel: DonationPriceViewModel,
            prices: List<Price>,
            highlightedPriceIds: List<String>
        ): List<Price> = if (prices.isEmpty()) emptyList() else if (highlightedPriceIds.isNotEmpty()) prices.filter { it.id in highlightedPriceIds } else DISPLAY_PRICE_INDICES.map { prices[it] }

        /**
         * Picks the start price from the response for the current type: subscriptions fall back to
         * index 1, direct donations to index 3, and any other type gets 0.
         */
        internal fun applyStartPrice(viewModel: DonationPriceViewModel, prices: PriceResponseBody) {
            val index = when (viewModel.mutablePriceState.value.donationType) {
                "subscription" -> viewModel.indexOfPrice(1, prices.subscriptionStartPrice)
                "direct_donation" -> viewModel.indexOfPrice(3, prices.donationStartPrice)
                else -> 0
            }
            viewModel.mutablePriceState.update {
                it.copy(
                    selectedPriceIndex = index,
                )
            }
        }
    }
}

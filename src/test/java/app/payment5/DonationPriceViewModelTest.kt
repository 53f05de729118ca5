/*
 * Tests price selection in DonationPriceViewModel on nine prices, p0 to p8, costing 100 to 900
 * USD. The repository is a proxy that returns null for every call, and the prices are written
 * straight into the state.
 */
package app.payment5

import app.donations.DonationRepository
import com.samsung.sree.donations.data.remote.Price
import com.samsung.sree.donations.data.remote.PriceResponseBody
import com.samsung.sree.donations.data.remote.RewardType
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class DonationPriceViewModelTest {
    private val prices = (0 until 9).map { Price("p$it", (it + 1) * 100L, RewardType(false, false), "USD") }

    private fun viewModel(type: String) = DonationPriceViewModel(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DonationRepository::class.java)) { _, _, _ -> null } as DonationRepository
    ).apply {
        setDonationType(type)
        mutablePriceState.value = mutablePriceState.value.copy(prices = prices)
    }

    @Test
    fun startPriceIsTheServersOrTheTypesFallbackAndOutOfRangeSelectionsAreIgnored() {
        val direct = viewModel("direct_donation")
        // The server names p6 as the start price, which is index 6. Selecting index 9, one past
        // the last price, leaves the selection unchanged.
        DonationPriceViewModel.applyStartPrice(direct, PriceResponseBody(prices, "p6", null, emptyList()))
        assertEquals(6, direct.priceState.value.selectedPriceIndex)
        direct.selectPrice(9)
        assertEquals(6, direct.priceState.value.selectedPriceIndex)

        val subscription = viewModel("subscription")
        DonationPriceViewModel.applyStartPrice(subscription, PriceResponseBody(prices, "p6", "unknown", emptyList()))
        // The subscription type gets the same start id, but with "unknown" in the third field, so
        // the expected index is 1 rather than 6.
        assertEquals(1, subscription.priceState.value.selectedPriceIndex)
    }

    @Test
    fun chipsAreTheHighlightedPricesElseTheFixedPositions() {
        val vm = viewModel("direct_donation")
        // Highlighted ids come back in price order, p2 before p7, whatever order they are listed
        // in. With no highlights, the prices at indices 3, 5 and 8 are taken.
        assertEquals(listOf("p2", "p7"), DonationPriceViewModel.pickDisplayedPrices(vm, prices, listOf("p7", "p2")).map { it.id })
        assertEquals(listOf("p3", "p5", "p8"), DonationPriceViewModel.pickDisplayedPrices(vm, prices, emptyList()).map { it.id })
    }
}

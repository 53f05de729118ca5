/*
 * Loads the prices for a currency into DonationPriceViewModel's state and sets the error flag when
 * the load fails.
 */
package app.payment5

import app.donations.DonationRepositoryImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

suspend fun loadPrices(viewModel: DonationPriceViewModel, currency: String) = try {
    with(viewModel.donationRepository as DonationRepositoryImpl) {
        val prices = fetchPrices(currency)
        // Index 1 must exist for the minimum, so a response with fewer than two prices throws here
        // and ends in the error branch.
        viewModel.mutablePriceState.update { it.copy(
            prices = prices.prices,
            chipPrices = DonationPriceViewModel.pickDisplayedPrices(viewModel, prices.prices, prices.highlightedPrices),
            currency = currency,
            // The second price is the minimum amount for a subscription
            minAmountForSubscription = prices.prices[1].amount,
            isLoading = false,
            error = false
        ) }
        // Runs after the update so that indexOfPrice searches the newly stored price list.
        DonationPriceViewModel.applyStartPrice(viewModel, prices)
    }
    Unit
} catch (e: CancellationException) {
    // Rethrown so that cancelling the scope still stops the coroutine instead of being recorded as
    // a price error.
    throw e
} catch (e: Exception) {
    viewModel.mutablePriceState.update { it.copy(isLoading = false, error = true) }
}

/** The price load as a block that LoadPageCoroutine hands to the view model's scope. */
class LoadPricesCoroutine(val viewModel: DonationPriceViewModel, val currency: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadPrices(viewModel, currency)
}

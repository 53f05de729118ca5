/*
 * Asks the repository to donate ad earnings, then sets the view model's donation state to success
 * for a returned id or to error for null.
 */
package app.payment5

import app.settings.RemoteConfig

class DonationIdLoader(private val viewModel: DonationViewModel, private val amount: Int) {
    suspend fun load() {
        val addToAmount = RemoteConfig.DOUBLE_DONATION.getBoolean()
        val donationId = viewModel.donationRepository.donateAdsEarnings(
            amountCents = amount,
            addToAmount = addToAmount,
        )
        donationId?.let {
            viewModel.donationState.value = PaymentSuccess(it)
        } ?: run { viewModel.donationState.value = PaymentError }
    }
}

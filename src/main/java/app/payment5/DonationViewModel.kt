/*
 * Holds the donation, message and error state flows for the donation screen, with currency
 * starting as USD. Creating it starts an earnings observer in viewModelScope, which keeps running
 * until the view model is cleared.
 */
package app.payment5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.donations.DonationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DonationViewModel(val donationRepository: DonationRepository) : ViewModel() {
    val donationState = MutableStateFlow<PaymentResult>(InitialDonationState)
    val donationStateFlow = donationState

    private val messageState = MutableStateFlow("")
    val messageFlow = messageState

    private val errorState = MutableStateFlow("")
    val errorFlow = errorState

    var currency = "USD"

    init {
        viewModelScope.launch {
            EarningsObserver(this@DonationViewModel).observe()
        }
    }
}

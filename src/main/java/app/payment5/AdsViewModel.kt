package app.payment5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AdsViewModel(private val adsRepository: AdsRepository) : ViewModel() {


    internal val mutableAdsState: MutableStateFlow<DonationUiState> =
        MutableStateFlow(DonationUiState.Initializing)
    val adsState: StateFlow<DonationUiState> = mutableAdsState


    /**
     * Collection lasts for the ViewModel's lifetime and stops when viewModelScope is cancelled in
     * onCleared.
     */
    init {
        viewModelScope.launch { observeEarnings(this@AdsViewModel) }
    }
}

/*
 * Holds the donate screen's earnings state: init launches observeEarnings in viewModelScope, which
 * replaces Initializing with an EarningsSuccess on each earnings change until the view model is
 * cleared.
 */
package app.payment5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdsRepository
import ads.AdsRepositoryImpl
import com.bumptech.glide.AdViewPool
import curation.FeedAdCurator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AdsViewModel(private val adsRepository: AdsRepository) : ViewModel() {


    /**
     * Written by observeEarnings from the same module; screens read it through the read-only
     * adsState.
     */
    internal val mutableAdsState: MutableStateFlow<DonationUiState> =
        MutableStateFlow(DonationUiState.Initializing)
    val adsState: StateFlow<DonationUiState> = mutableAdsState

    /** The native ads of the donate screen's ad card, and the views that show them. */
    val adLoader = FeedAdCurator(adsRepository as AdsRepositoryImpl)
    val adViewCache = AdViewPool(2)


    init {
        viewModelScope.launch { observeEarnings(this@AdsViewModel) }
    }
}

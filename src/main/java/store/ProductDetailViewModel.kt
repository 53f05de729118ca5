package store

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.feed.BaseFeedViewModel
import app.feed.CardDismissListener
import app.store2.StoreRepository
import ads.AdsRepository

class ProductDetailViewModel(
    savedStateHandle: SavedStateHandle,
    val storeRepository: StoreRepository,
    val adsRepository: AdsRepository
) : BaseFeedViewModel(savedStateHandle), CardDismissListener {
    /**
     * Stays null until assigned.
     */
    var productId: String? = null

    private var cardSource: MediatorLiveData<*>? = null

    /** Shows the cards of this source instead of the previous one (the department's products or gifts). */
    fun setCardSource(source: MediatorLiveData<*>) {
        cardSource?.let { removeFeedSource(it) }
        cardSource = source
        addFeedSource(source)
    }
}

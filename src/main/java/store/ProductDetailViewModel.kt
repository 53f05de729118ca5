package store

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
}

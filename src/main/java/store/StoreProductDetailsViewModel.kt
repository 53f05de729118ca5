package store

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import ads.AdsRepository
import app.card.helper.ProductCardBinder
import app.feed.BaseFeedViewModel
import app.store2.StoreRepository
import app.sync4.SyncTasks
import com.samsung.sree.store.presentation.cards.CardStoreProductDetails
import com.samsung.sree.sync.SyncEndpoint
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

/**
 * flatMapLatest requires this opt-in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class StoreProductDetailsViewModel(
    savedStateHandle: SavedStateHandle, private val storeRepository: StoreRepository,
    private val adsRepository: AdsRepository
) :
    BaseFeedViewModel(savedStateHandle) {

    init {
        SyncTasks.setEndpointPending(SyncEndpoint.STORE_PRODUCTS, false)
    }

    /**
     * Holds the product id and starts as null. Both flows below switch to the newest id, so a new
     * search cancels collection for the previous product.
     */
    private val query = MutableStateFlow<String?>(null)
    private val primaryFlow = query.flatMapLatest { productId -> storeRepository.getProduct(productId) }
    private val secondaryFlow = query.flatMapLatest { productId -> storeRepository.getPurchaseState(productId) }

    fun search(query: String) {
        this.query.value = query
        // combine emits nothing until both the product and its purchase state have produced a
        // value.
        val liveData = combine(primaryFlow, secondaryFlow) { product, purchaseState -> product to purchaseState }.asLiveData()
        addCard(1, 1, liveData, ProductCardBinder(storeRepository, adsRepository), CardStoreProductDetails::class.java, "card_store_product_details")
    }
}

package store

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import ads.AdsRepository
import app.card.helper.ProductCardBinder
import app.feed.BaseFeedViewModel
import app.store.model.StoreProduct
import app.store.model.StoreProductData
import app.store2.StoreRepository
import app.store3.productDataOrNull
import app.sync4.SyncTasks
import com.samsung.sree.store.presentation.cards.CardStoreProductDetails
import com.samsung.sree.sync.SyncEndpoint
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * flatMapLatest requires this opt-in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class StoreProductDetailsViewModel(
    savedStateHandle: SavedStateHandle, val storeRepository: StoreRepository,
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
    val productFlow = query.flatMapLatest { productId -> flow { with(ProductFlowBuilder(0, this@StoreProductDetailsViewModel)) { collectFlow(productId) } } }
    val prefetchProductsFlow = query.flatMapLatest { productId -> flow { with(ProductFlowBuilder(1, this@StoreProductDetailsViewModel)) { collectFlow(productId) } } }

    /** The product with its unlock actions, once both are in the database. */
    val details: LiveData<StoreProductData> =
        combine(productFlow, prefetchProductsFlow) { product, actions -> productDataOrNull(product as StoreProduct?, actions as List<*>?) }
            .filterNotNull().asLiveData()

    /** The product's preview images, as loadProduct last read them. */
    var previews: List<String> = emptyList()

    fun setProductId(productId: String) {
        query.value = productId
    }

    /**
     * Shows [productId] and its details card: on a fresh start ([fresh]) it becomes the current id, after recreation
     * the kept id and card stay. Suspends until the product is in the database, then keeps its preview images.
     */
    suspend fun loadProduct(productId: String, fresh: Boolean) {
        if (fresh || query.value == null) search(productId)
        previews = (productFlow.filterNotNull().first() as StoreProduct).previewImages
    }

    fun search(query: String) {
        this.query.value = query
        // combine emits nothing until both the product and its unlock actions have produced a
        // value; the card binds them as StoreProductData (ProductCardBinder).
        val liveData = combine(productFlow, prefetchProductsFlow) { product, actions -> productDataOrNull(product as StoreProduct?, actions as List<*>?) }.asLiveData()
        addCard(1, 1, liveData, ProductCardBinder(storeRepository, adsRepository), CardStoreProductDetails::class.java, "card_store_product_details")
    }
}

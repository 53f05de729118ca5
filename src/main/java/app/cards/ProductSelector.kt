package app.cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.store.model.StoreProduct
import app.store.model.StoreProductData
import app.store.model.UnlockActions
import com.samsung.sree.db.UnlockType
import app.core4.BundleUtils
import ads.AdsRepository

// Manages rotation and filtering of store products based on user unlock state.
//
// Creates a MediatorLiveData that combines product and unlock action streams,
// then selects one product at a time using round-robin rotation or interest-based
// filtering. Triggers automatic refresh when either underlying source emits.
//
// Behavior:
// - Excludes owned and sold-out products from candidate pool
// - Filters out ad-unlockable products if user is ad-free
// - With interest tags: selects randomly from matching products
// - Without tags: rotates sequentially through available products
//
// @param products Store products available for display
// @param unlockActions Unlock actions of the products
// @param adsRepository Repository for checking ad-free subscription status
//
// @see Refreshable
class ProductSelector(
    val products: LiveData<List<StoreProduct>>,
    val unlockActions: LiveData<List<UnlockActions>>,
    val adsRepository: AdsRepository
) : MediatorLiveData<StoreProductData?>(), Refreshable {

    var eligibleItems: List<StoreProduct> = emptyList()
    val groups = ArrayList<StoreProductData>()
    /**
     * Kept across rebuilds so the round-robin carries on rather than restarting. Index is rotation
     * mod size: rotation 5 with 3 groups picks index 2.
     */
    var rotation = 0
    var selectedIds: List<Int> = emptyList()

    init {
        // Either source emitting triggers a rebuild. rebuild does nothing until both sources hold
        // a value.
        addSource(products) { rebuild() }
        addSource(unlockActions) { rebuild() }
    }

    // Triggers selection of a new product from the filtered pool.
    //
    // Delegates to pickItem() for actual selection logic.
    override fun refresh() {
        value = pickItem()
    }

    // Selects a product using interest-based or round-robin strategy.
    //
    // Behavior:
    // - With interest tags: randomly picks from products matching selected IDs
    // - Without interest tags: rotates sequentially through available products
    //
    // @return Selected product data, or null if no eligible items exist
    fun pickItem(): StoreProductData? {
        return if (selectedIds.isNotEmpty()) {
            // A group matches when its goalTags contain at least one selected id.
            val available = groups.filter { group ->
                selectedIds.map { id -> group.product.goalTags.contains(id) }
                    .any { it }
            }
            // If no group matches, the result is null, even when other groups exist. This branch
            // never falls back to rotation and never advances it.
            if (available.isNotEmpty()) {
                available[BundleUtils.getThreadRandom().nextInt(available.size)]
            } else {
                null
            }
        } else if (groups.isNotEmpty()) {
            val pick = groups[rotation % groups.size]
            ++rotation
            pick
        } else {
            null
        }
    }

    // Rebuilds the eligible product pool from current sources.
    //
    // Filters happen in sequence:
    // 1. Excludes owned products and sold-out items
    // 2. Groups each product with its unlock actions
    // 3. Removes ad-unlockable products for ad-free users
    // 4. Posts first item immediately
    fun rebuild() {
        // Leaves the current value untouched until both products and unlock actions have emitted.
        val prods = products.value ?: return
        val locks = unlockActions.value ?: return
        eligibleItems = prods.filter {
            !it.owned && !it.soldOut
        }.shuffled()
        groups.clear()
        for (p in eligibleItems) {
            val candidateUnlockables = locks.filter { it.productId == p.id }
            // For ad-free users, a product with any WATCH_ADS action is dropped entirely, even if
            // it has other unlock types.
            if (adsRepository.hasNoAds()) {
                val unlockViaAds =
                    candidateUnlockables.find { it.type == UnlockType.WATCH_ADS }
                if (unlockViaAds != null) {
                    // Skip to next.
                    continue
                }
            }
            groups.add(StoreProductData(p, candidateUnlockables))
        }
        // Every rebuild publishes a pick at once, so in rotation mode each source emission also
        // moves rotation forward by one.
        value = pickItem()
    }
}

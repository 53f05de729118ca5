package app.store2

import app.sync4.SyncStarter
import app.store.model.StoreProduct

/**
 * The store as the reward and product screens see it: sync, a product by its id, and the product
 * that grants a reward.
 */
interface UnlockRepository : SyncStarter {

    suspend fun getProductByRewardId(rewardId: String): StoreProduct?

    suspend fun getProductDetails(productId: String): StoreProduct?
}

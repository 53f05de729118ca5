package app.store.model

import com.samsung.sree.db.UnlockType

/**
 * Currency and pricePoints may be null. Price points are in the currency's minor units.
 */
data class UnlockActions(val productId: String, val type: UnlockType, val unlockAction: String, val unlockActionUrl: String, val currency: String?, val pricePoints: List<Int>?)

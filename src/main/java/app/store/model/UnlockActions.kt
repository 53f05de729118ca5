package app.store.model

import com.samsung.sree.db.UnlockType

/**
 * Currency and pricePoints may be null. Price points are kept as unparsed strings.
 */
data class UnlockActions(val productId: String, val type: UnlockType, val unlockAction: String, val unlockActionUrl: String, val currency: String?, val pricePoints: List<String>?)

package app.store.model

/**
 * Products and unlock actions may hold null entries. Collections may be null as a whole or per
 * entry, so callers check both levels.
 */
data class StoreData(val products: MutableList<StoreProductData?>, val collections: MutableList<StoreCollection?>?, val unlockActions: List<UnlockActions?>)

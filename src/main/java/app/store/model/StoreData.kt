package app.store.model

/**
 * The store as the server sends it. Collections may be null as a whole, which leaves the stored collections as they
 * are.
 */
data class StoreData(val products: List<StoreProduct>, val collections: List<StoreCollection>?, val unlockActions: List<UnlockActions>)

package storeitems

/** The store screen, told which row was tapped. */
interface StoreCallbacks {
    fun onStoreItemClicked(storeItem: StoreItem)
}

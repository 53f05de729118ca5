/*
 * Pairs one store product with its list of unlock actions in a single value.
 */
package app.store.model

data class StoreProductData(val product: StoreProduct, val actions: List<UnlockActions>)

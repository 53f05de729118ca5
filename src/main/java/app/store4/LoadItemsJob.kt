/*
 * Reads locally stored store products and saves the ids of sold-out ones to the PackViewModel's
 * soldOutIds, replacing the previous list.
 */
package app.store4

import app.store2.StoreRepository
import packs.PackViewModel

class LoadItemsJob(private val owner: PackViewModel) {
    suspend fun run() {
        val localSource = (owner.storeRepository as StoreRepository).localSource
        val soldOutProductIds =
            localSource.getStoreProducts().filter { it.soldOut }.map { it.id }
        owner.soldOutIds = soldOutProductIds
    }
}

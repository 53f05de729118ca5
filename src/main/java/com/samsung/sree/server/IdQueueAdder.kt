/*
 * A function object that appends an id to the shared ArtStore.orderedIds list, depending on a flag
 * of its owner.
 */
package com.samsung.sree.server

import com.google.android.gms.internal.ads.CategorySyncState
import com.samsung.sree.db.ArtStore

class IdQueueAdder(
    val owner: CategorySyncState,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(id: String) {
        // Both branches behave the same: the id is appended only while owner.noCategoriesBefore is false.
        when (kind) {
            0 ->
                if (!owner.noCategoriesBefore) {
                    // Locking on the list itself serializes this add with any other code that
                    // synchronizes on the same list.
                    synchronized(ArtStore.orderedIds) {
                        ArtStore.orderedIds.add(id)
                    }
                }
            else ->
                if (!owner.noCategoriesBefore) {
                    synchronized(ArtStore.orderedIds) {
                        ArtStore.orderedIds.add(id)
                    }
                }
        }
    }
}

package com.samsung.sree.server

import com.google.android.gms.internal.ads.lc_2
import com.samsung.sree.db.ArtStore

class IdQueueAdder(
    val owner: lc_2,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(id: String) {
        // Both branches behave the same: the id is appended only while owner.c is false.
        when (kind) {
            0 ->
                if (!owner.c) {
                    // Adds are serialized with any other block synchronized on orderedIds.
                    synchronized(ArtStore.orderedIds) {
                        ArtStore.orderedIds.add(id)
                    }
                }
            else ->
                if (!owner.c) {
                    synchronized(ArtStore.orderedIds) {
                        ArtStore.orderedIds.add(id)
                    }
                }
        }
    }
}

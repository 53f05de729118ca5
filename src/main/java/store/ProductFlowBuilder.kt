/*
 * Builds a collector extension that re-emits the rows of one Room query for a given id, emitting
 * again each time the watched table changes.
 */
package store

import androidx.room.coroutines.createFlow
import app.store2.StoreRepository as StoreRepositoryImpl
import com.samsung.sree.db.DbActionFunction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Emits from a flow chosen by id: kind 0 watches the store product, other kinds its unlock actions.
class ProductFlowBuilder(
    private val kind: Int,
    private val helper: StoreProductDetailsViewModel
) {
    suspend fun FlowCollector<Any?>.collectFlow(v: String?) {
        // A null id skips the database and emits a single value, null for kind 0 or an empty list
        // otherwise, and then completes.
        val daoFlow: Flow<Any?> = if (kind == 0) {
            if (v == null) {
                flow { emit(null) }
            } else {
                val localSource = (helper.storeRepository as StoreRepositoryImpl).localSource
                createFlow(localSource.db, false, arrayOf("StoreProduct"), DbActionFunction(v, 22))
            }
        } else {
            if (v == null) {
                flow { emit(emptyList<Any?>()) }
            } else {
                val localSource = (helper.storeRepository as StoreRepositoryImpl).localSource
                createFlow(localSource.db, false, arrayOf("UnlockActions"), DbActionFunction(v, 16))
            }
        }

        // Suspends for as long as the chosen flow runs; a Room flow stays open while collected.
        emitAll(daoFlow)
    }
}

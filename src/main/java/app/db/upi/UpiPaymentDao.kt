/*
 * Room access to the subscriptions table: a live list, clearing, bulk insert and lookup by id.
 * Writes go through performSuspending as non-read-only transactions, and the insert hands the
 * transaction's connection to the shared inserter.
 */
package app.db.upi

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.dispatch2.ValueMapper
import app.post.RoomEntityInserter
import com.samsung.sree.db.DbActionFunction
import donation.model.SubscriptionEntity

class UpiPaymentDao {
    val __db: RoomDatabase

    val __transactionWrapper: RoomEntityInserter

    constructor(__db: RoomDatabase) : super() {
        this.__db = __db
        
        this.__transactionWrapper = RoomEntityInserter(23)
    }

    /** The user's subscriptions, read again whenever the subscriptions table changes. */
    @Suppress("UNCHECKED_CAST")
    val allSubscriptionsLiveData: LiveData<List<SubscriptionEntity>>
        get() = __db.invalidationTracker.createLiveData(arrayOf("subscriptions"), false, ValueMapper(23)) as LiveData<List<SubscriptionEntity>>

    suspend fun deleteAllAsync() {
        performSuspending(__db, false, true, ValueMapper(22))
    }

    suspend fun insertAll(subscriptions: List<SubscriptionEntity>) {
        performSuspending(__db, false, true) { __transactionWrapper.insert(it, subscriptions) }
    }

    /**
     * A read-only call outside a transaction, and the nullable cast lets a null result pass
     * through.
     */
    suspend fun getById(id: String): SubscriptionEntity? = performSuspending(__db, true, false, DbActionFunction(id, 12)) as SubscriptionEntity?
}

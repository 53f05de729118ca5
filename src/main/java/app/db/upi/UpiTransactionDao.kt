/*
 * Room access to the cached prices table: a live list, a one-time read, clearing, bulk insert, and
 * lookups by key or by numeric id. Reads run read-only without a transaction, and writes run as
 * transactions.
 */
package app.db.upi

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.dispatch2.ValueMapper
import app.post.RoomEntityInserter
import com.samsung.sree.db.DbActionFunction
import donation.model.PriceEntity

class UpiTransactionDao {
    val __db: RoomDatabase

    val __transactionWrapper: RoomEntityInserter

    constructor(__db: RoomDatabase) : super() {
        this.__db = __db
        
        this.__transactionWrapper = RoomEntityInserter(22)
    }

    /** The cached prices of every currency, read again whenever the prices table changes. */
    @Suppress("UNCHECKED_CAST")
    val allPricesLiveData: LiveData<List<PriceEntity>>
        get() = __db.invalidationTracker.createLiveData(arrayOf("prices"), false, ValueMapper(21)) as LiveData<List<PriceEntity>>

    /**
     * Alias of allPricesLiveData, and each access builds a new LiveData through the invalidation
     * tracker.
     */
    val pricesLiveData: LiveData<List<PriceEntity>> get() = allPricesLiveData

    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<PriceEntity> = performSuspending(__db, true, false, ValueMapper(18)) as List<PriceEntity>

    /**
     * Clearing and inserting each run in their own transaction.
     */
    suspend fun deleteAll() {
        performSuspending(__db, false, true, ValueMapper(20))
    }

    suspend fun insertAll(prices: List<PriceEntity>) {
        performSuspending(__db, false, true) { __transactionWrapper.insert(it, prices) }
    }

    suspend fun findPriceByKey(key: String): PriceEntity? = performSuspending(__db, true, false, DbActionFunction(key, 11)) as PriceEntity?

    suspend fun findPriceById(id: Long): PriceEntity? = findPriceByKey(id.toString())
}

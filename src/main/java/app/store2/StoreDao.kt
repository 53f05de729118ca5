/*
 * Reads, observes and rewrites the store tables through Room. Reads use performSuspending as
 * read-only calls outside a transaction. Observers use createFlow with one table name, so the
 * query runs again when that table changes. Writes go through three companion functions, each
 * running delete, update and insert steps as separate transactional performSuspending calls. Each
 * step wraps its slice of the diff in WriteEntitiesFunction or HandleMultipleFunction, whose
 * branch number picks the adapter field of this DAO that does the work.
 */
package app.store2

import actions.CheckoutSuccess as StoreQueryFunction
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.core4.CollectionDiff
import app.db.update.MultiEntityUpdateAdapter
import app.post.RoomEntityInserter
import app.store.model.StoreCollection
import app.store.model.StoreProduct
import app.store.model.UnlockActions
import app.store.model.WallpaperFilter
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO implementation for the store tables.
 *
 * Applies [CollectionDiff]s through the [RoomEntityInserter] and
 * [MultiEntityUpdateAdapter] instances and exposes table observers as [Flow]s.
 *
 * @property db The backing [RoomDatabase] — used by [DBUtil] and [FlowUtil].
 */
class StoreDao(val db: RoomDatabase) {
    /**
     * firstInsertAdapter serves the insert step of replaceWallpapers, secondInsertAdapter that of
     * replaceStoreProducts and thirdInsertAdapter that of replaceUnlockActions, all reached
     * through WriteEntitiesFunction.
     */
    val firstInsertAdapter: RoomEntityInserter
    val secondInsertAdapter: RoomEntityInserter
    val thirdInsertAdapter: RoomEntityInserter
    /**
     * By the code, first to third serve the delete steps (wallpapers, store products, unlock
     * actions, in that order). Fourth to sixth serve the update steps of the same three replaces
     * via HandleMultipleFunction.
     */
    val firstDeleteAdapter: MultiEntityUpdateAdapter
    val secondDeleteAdapter: MultiEntityUpdateAdapter
    val thirdDeleteAdapter: MultiEntityUpdateAdapter
    val fourthDeleteAdapter: MultiEntityUpdateAdapter
    val fifthDeleteAdapter: MultiEntityUpdateAdapter
    val sixthDeleteAdapter: MultiEntityUpdateAdapter

    /**
     * Each adapter is built once per DAO with its own integer argument and reused by every later
     * write on this instance.
     */
    init {
        firstInsertAdapter = RoomEntityInserter(26);
        secondInsertAdapter = RoomEntityInserter(27);
        thirdInsertAdapter = RoomEntityInserter(28);
        firstDeleteAdapter = MultiEntityUpdateAdapter(15);
        secondDeleteAdapter = MultiEntityUpdateAdapter(16);
        thirdDeleteAdapter = MultiEntityUpdateAdapter(17);
        fourthDeleteAdapter = MultiEntityUpdateAdapter(18);
        fifthDeleteAdapter = MultiEntityUpdateAdapter(19);
        sixthDeleteAdapter = MultiEntityUpdateAdapter(20);
    }

    /**
     * Observes the `StoreProduct` table.
     */
    fun observeStoreProducts(): Flow<*> {
        val arrstring = arrayOf("StoreProduct")
        val queryFunction = StoreQueryFunction(8)
        // Runs outside a transaction; Room runs the query again and emits whenever the
        // StoreProduct table is invalidated.
        return createFlow(db, false, arrstring, queryFunction);
    }

    suspend fun getStoreProducts(): List<StoreProduct> {
        val queryFunction = StoreQueryFunction(4)

        // Read-only and outside a transaction; the untyped result is cast to the element type
        // without a runtime check of its elements.
        return performSuspending(db, true, false, queryFunction) as List<StoreProduct>

    }

    /**
     * Same read-only, non-transactional read as getStoreProducts, with a different
     * StoreQueryFunction argument.
     */
    suspend fun getStoreCollections(): List<StoreCollection> =
        performSuspending(db, true, false, StoreQueryFunction(5)) as List<StoreCollection>

    suspend fun getUnlockActions(): List<UnlockActions> =
        performSuspending(db, true, false, StoreQueryFunction(3)) as List<UnlockActions>

    /**
     * Observes the `StoreCollections` table.
     */
    fun observeStore(): Flow<*> =
        createFlow(db, false, arrayOf("StoreCollections"), StoreQueryFunction(9))

    /**
     * Observes the `UnlockActions` table.
     */
    fun observeUnlockActions(): Flow<*> {
        val arrstring = arrayOf("UnlockActions")
        val queryFunction = StoreQueryFunction(2);
        return createFlow(db, false, arrstring, queryFunction);
    }

    // All three diffs are applied in one transaction.
    suspend fun replaceAllTransactional(wallpaperdiff : CollectionDiff, storeproductdiff: CollectionDiff, unlockactiondiff: CollectionDiff): kotlin.Unit {
        // The three replaces run in sequence: wallpapers, then store products, then unlock
        // actions. A failure in a later one rolls back the earlier ones as well.
        performInTransactionSuspending(db) {
            // Passing this gives the companion functions this DAO's adapters and database.
            replaceWallpapers(this, wallpaperdiff)
            replaceStoreProducts(this, storeproductdiff)
            replaceUnlockActions(this, unlockactiondiff)
        }

        return Unit

    }


    /**
     * JvmStatic helpers that take the DAO as a parameter, so replaceAllTransactional can call them
     * from its transaction block.
     */
    companion object {

        /**
         * Deletes go through secondDeleteAdapter (branch 4), updates go to fifthDeleteAdapter
         * (branch 2 falls to the else case) and inserts go through secondInsertAdapter (branch 1).
         * Each is its own write transaction on dao.db.
         */
        @JvmStatic
        suspend fun replaceStoreProducts(dao: StoreDao, diff: CollectionDiff): kotlin.Unit {
            try {
                // Steps run delete, then update, then insert; reordering them changes which rows
                // exist when each later step runs.
                val diff2: Collection<Any> = diff.delete
                val handleMultipeFunction = WriteEntitiesFunction(dao = dao, items = diff2, 4)
                performSuspending(dao.db, false, true, handleMultipeFunction)
                val collection = diff.update
                val handleMultipeFunction2 =HandleMultipleFunction(dao = dao, items = collection,2)
                performSuspending(dao.db, false, true, handleMultipeFunction2)
                val diff3: Collection<Any> = diff.insert
                val handleMultipleFunction3 =WriteEntitiesFunction(dao = dao, items = diff3, 1)
                performSuspending(dao.db, false, true, handleMultipleFunction3)
                return Unit
            } catch (e: Exception) {
                e.message
                // Rethrown unchanged, so the caller gets the original exception.
                throw e
            }
        }

        /**
         * Branch 5 reaches the else case of WriteEntitiesFunction, so deletes use
         * firstDeleteAdapter; updates use fourthDeleteAdapter (branch 0) and inserts use
         * firstInsertAdapter (branch 0).
         */
        @JvmStatic
        suspend fun  replaceWallpapers(dao: StoreDao, diff: CollectionDiff): kotlin.Unit {
            try {
                val diff2: Collection<Any> = diff.delete
                val handleMultipeFunction = WriteEntitiesFunction(dao = dao, items = diff2, 5)
                performSuspending(dao.db, false, true, handleMultipeFunction)
                val collection = diff.update
                val handleMultipeFunction2 =HandleMultipleFunction(dao = dao, items = collection,0)
                performSuspending(dao.db, false, true, handleMultipeFunction2)
                val diff3: Collection<Any> = diff.insert
                val handleMultipeFunction3 =WriteEntitiesFunction(dao = dao, items = diff3, 0)
                performSuspending(dao.db, false, true, handleMultipeFunction3)
                return Unit
            } catch (e: Exception) {
                e.message
                throw e
            }

        }

        /**
         * Deletes use thirdDeleteAdapter (branch 2), updates use sixthDeleteAdapter (branch 1) and
         * inserts use thirdInsertAdapter (branch 3). The same branch number selects different
         * adapters in the two function classes.
         */
        @JvmStatic
        suspend fun replaceUnlockActions(dao: StoreDao, diff: CollectionDiff): kotlin.Unit {
            try {
                val diff2: Collection<Any> = diff.delete
                val handleMultipeFunction = WriteEntitiesFunction(dao = dao, items = diff2, 2)
                performSuspending(dao.db, false, true, handleMultipeFunction)
                val collection = diff.update
                val handleMultipeFunction2 =HandleMultipleFunction(dao = dao, items = collection,1)
                performSuspending(dao.db, false, true, handleMultipeFunction2)
                val diff3: Collection<Any> = diff.insert
                val handleMultipeFunction3 =WriteEntitiesFunction(dao = dao, items = diff3, 3)
                performSuspending(dao.db, false, true, handleMultipeFunction3)
                return Unit
            } catch (e: Exception) {
                e.message
                throw e
            }
        }

        /**
         * Maps each WallpaperFilter to its constant name. The when is exhaustive, so a new enum
         * value stops this from compiling until a case is added.
         */
        @JvmStatic
        fun categoryToString(category: WallpaperFilter): String {
            return when (category) {
                WallpaperFilter.ALL -> "ALL"
                WallpaperFilter.WALLPAPER -> "WALLPAPER"
                WallpaperFilter.WATCHFACE -> "WATCHFACE"
                WallpaperFilter.UNDEFINED -> "UNDEFINED"
            }
        }

    }

}

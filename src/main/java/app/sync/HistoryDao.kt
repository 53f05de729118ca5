/*
 * Stores HistoryItem rows in the `history` table as text-typed donation records. Three Room
 * statement adapters do the writes: insert binds all nine columns, delete matches rows by
 * timestamp and goalNo, and update rewrites the row found by that same pair. replaceHistory
 * applies a CollectionDiff in the fixed order delete, update, insert. The two enum converters
 * store DonationType as its name, and HistoryRepositoryImpl reads rows back through
 * donationTypeFromString, so every name written here must be accepted there.
 */
package app.sync

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.core4.CollectionDiff
import com.samsung.sree.history.domain.model.DonationType
import domain.history.HistoryItem

class HistoryDao(val database: RoomDatabase) {

    val insertAdapter = object : EntityInsertAdapter<HistoryItem>() {
        override fun createQuery(): String {
            // Column order fixes the bind indexes below, from 1 for type to 9 for mmvAmount. With
            // no conflict clause, any row the table's constraints reject aborts the statement.
            return "INSERT INTO `history` (`type`,`timestamp`,`currency`,`amount`,`goalNo`,`method`,`issuer`,`last4`,`mmvAmount`) VALUES (?,?,?,?,?,?,?,?,?)"
        }
        override fun bind(statement: SQLiteStatement, entity: HistoryItem) {
            val tmp: String? = donationTypeToString(entity.type)
            if (tmp == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, tmp)
            }
            statement.bindLong(2, entity.timestamp)
            statement.bindText(3, entity.currency)
            statement.bindLong(4, entity.amount)
            // goalNo is an Int widened to Long here, and refreshHistory narrows it back with
            // toInt().
            statement.bindLong(5, entity.goalNo.toLong())
            val tmp_1: String? = entity.method
            if (tmp_1 == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, tmp_1)
            }
            val tmp_2: String? = entity.issuer
            if (tmp_2 == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, tmp_2)
            }
            val tmp_3: String? = entity.last4
            if (tmp_3 == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, tmp_3)
            }
            statement.bindLong(9, entity.mmvAmount)
        }
    }

    val deleteAdapter = object : EntityDeleteOrUpdateAdapter<HistoryItem>() {
        override fun createQuery(): String {
            // Rows are identified by the pair (timestamp, goalNo), the same key refreshHistory
            // gives diffByKey, so one delete removes every row sharing both values.
            return "DELETE FROM `history` WHERE `timestamp` = ? AND `goalNo` = ?"
        }

        override fun bind(statement: SQLiteStatement, entity: HistoryItem) {
            statement.bindLong(1, entity.timestamp)
            statement.bindLong(2, entity.goalNo.toLong())
        }
    }

    val updateAdapter = object : EntityDeleteOrUpdateAdapter<HistoryItem>() {
        override fun createQuery(): String {
            // Parameters 1 to 9 set columns and 10 and 11 pick the row, all bound from one entity.
            // For an item with timestamp 500 and goalNo 4, the key columns are set back to 500 and
            // 4, so only the other seven columns can change.
            return "UPDATE OR ABORT `history` SET `type` = ?,`timestamp` = ?,`currency` = ?,`amount` = ?,`goalNo` = ?,`method` = ?,`issuer` = ?,`last4` = ?,`mmvAmount` = ? WHERE `timestamp` = ? AND `goalNo` = ?"
        }

        override fun bind(statement: SQLiteStatement, entity: HistoryItem) {
            val tmp: String? = donationTypeToString(entity.type)
            if (tmp == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, tmp)
            }
            statement.bindLong(2, entity.timestamp)
            statement.bindText(3, entity.currency)
            statement.bindLong(4, entity.amount)
            statement.bindLong(5, entity.goalNo.toLong())
            val tmp_1: String? = entity.method
            if (tmp_1 == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, tmp_1)
            }
            val tmp_2: String? = entity.issuer
            if (tmp_2 == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, tmp_2)
            }
            val tmp_3: String? = entity.last4
            if (tmp_3 == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, tmp_3)
            }
            statement.bindLong(9, entity.mmvAmount)
            statement.bindLong(10, entity.timestamp)
            statement.bindLong(11, entity.goalNo.toLong())
        }
    }

    /**
     * The casts are unchecked, so the diff's three collections must hold HistoryItem elements.
     * Each step opens its own write block, and refreshHistory calls this inside its own
     * transaction so that all three steps apply together.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun replaceHistory(data: CollectionDiff) {
        performSuspending(database, false, true) { connection ->
            deleteAdapter.handleMultiple(connection, data.delete as Collection<HistoryItem>)
        }

        performSuspending(database, false, true) { connection ->
            updateAdapter.handleMultiple(connection, data.update as Collection<HistoryItem>)
        }

        performSuspending(database, false, true) { connection ->
            insertAdapter.insert(connection, data.insert as Collection<HistoryItem>)
        }
    }

        /**
         * This is the reverse of donationTypeToString. Text outside the seven names throws
         * IllegalArgumentException, which aborts the whole read in refreshHistory.
         */
        fun donationTypeFromString(value: String): DonationType {
            return when (value) {
                "REWARDS_POINTS" -> DonationType.REWARDS_POINTS
                "SUBSCRIPTION" -> DonationType.SUBSCRIPTION
                "CHALLENGE" -> DonationType.CHALLENGE
                "ADS" -> DonationType.ADS
                "AUTO" -> DonationType.AUTO
                "SAMSUNG_MATCHING" -> DonationType.SAMSUNG_MATCHING
                "DIRECT" -> DonationType.DIRECT
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }

        /**
         * The when has no else branch, so a new DonationType value will not compile until it gets
         * a name here. That name must also be added to donationTypeFromString.
         */
        fun donationTypeToString(value: DonationType): String {
            return when (value) {
                DonationType.ADS -> "ADS"
                DonationType.DIRECT -> "DIRECT"
                DonationType.REWARDS_POINTS -> "REWARDS_POINTS"
                DonationType.SUBSCRIPTION -> "SUBSCRIPTION"
                DonationType.AUTO -> "AUTO"
                DonationType.SAMSUNG_MATCHING -> "SAMSUNG_MATCHING"
                DonationType.CHALLENGE -> "CHALLENGE"
            }
        }
}

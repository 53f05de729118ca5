/*
 * Deletes or updates history rows through one Room adapter, matching each row on the five columns
 * type, timestamp, currency, amount and goalNo. Variant 0 deletes; any other value rewrites all
 * nine columns. The WHERE values come from the same item as the new values, so a key field can't
 * be changed this way: an item whose key differs from the stored row matches nothing.
 */
package app.sync

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import domain.history.HistoryItem

class HistoryUpdateHelper(val converter: HistoryDao, val variant: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    public override fun createQuery(): String = when (variant) {
        // Only the key columns are compared, so method, issuer, last4 and mmvAmount play no part.
        // Every row that shares the key is removed.
        0 -> "DELETE FROM `history` WHERE `type` = ? AND `timestamp` = ? AND `currency` = ? AND `amount` = ? AND `goalNo` = ?"
        else -> "UPDATE OR ABORT `history` SET `type` = ?,`timestamp` = ?,`currency` = ?,`amount` = ?,`goalNo` = ?,`method` = ?,`issuer` = ?,`last4` = ?,`mmvAmount` = ? WHERE `type` = ? AND `timestamp` = ? AND `currency` = ? AND `amount` = ? AND `goalNo` = ?"
    }

    public override fun bind(statement: SQLiteStatement, entity: Any) {
        val item = entity as HistoryItem
        when (variant) {
            0 -> {
                // Uses the same type conversion as the insert adapter so the stored text matches.
                statement.bindText(1, converter.donationTypeToString(item.type))
                statement.bindLong(2, item.timestamp)
                statement.bindText(3, item.currency)
                statement.bindLong(4, item.amount)
                statement.bindLong(5, item.goalNo.toLong())
            }
            else -> {
                val _tmp: String?
                _tmp = converter.donationTypeToString(item.type)
                // Placeholders 1 to 9 take the new values for the SET clause.
                statement.bindText(1, _tmp)
                statement.bindLong(2, item.timestamp)
                statement.bindText(3, item.currency)
                statement.bindLong(4, item.amount)
                statement.bindLong(5, item.goalNo.toLong())
                val _tmpMethod: String? = item.method
                if (_tmpMethod == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpMethod)
                }
                val _tmpIssuer: String? = item.issuer
                if (_tmpIssuer == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpIssuer)
                }
                val _tmpLast4: String? = item.last4
                if (_tmpLast4 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpLast4)
                }
                statement.bindLong(9, item.mmvAmount)
                val _tmp_1: String?
                _tmp_1 = converter.donationTypeToString(item.type)
                // Placeholders 10 to 14 repeat the key. For example, an item with timestamp 5
                // binds 5 at both 2 and 11.
                statement.bindText(10, _tmp_1)
                statement.bindLong(11, item.timestamp)
                statement.bindText(12, item.currency)
                statement.bindLong(13, item.amount)
                statement.bindLong(14, item.goalNo.toLong())
            }
        }
    }
}

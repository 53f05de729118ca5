/*
 * Deletes the upiDonations rows whose txnid matches any of the given ids, in one blocking write.
 */
package app.db.upi

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.appendPlaceholders
import app.post.RoomEntityInserter
import app.post.StoryStatements

class UpiDonationDeleter {
    val __db: RoomDatabase

    val __transactionWrapper: RoomEntityInserter

    constructor(__db: RoomDatabase) : super() {
        this.__db = __db
        
        this.__transactionWrapper = RoomEntityInserter(24)
    }

    fun deleteByTxnIds(ids: List<String>) {
        val sb = StringBuilder()
        sb.append("DELETE FROM upiDonations WHERE txnid in (")
        // Adds one placeholder per id, so three ids give three bound parameters inside the
        // parentheses.
        appendPlaceholders(sb, ids.size)
        sb.append(")")
        val query = sb.toString()
        
        val block = StoryStatements(query, ids, 4)
        // Runs as a write, not read-only, inside a transaction, and blocks the calling thread.
        performBlocking(__db, false, true, block)
    }
}

/*
 * Applies a batch of stats changes in a fixed order. The reset items run first, and only when
 * there are any. Then each pair gets its own update, all stamped with the same timestamp. Last,
 * one delete removes every listed id. Each step is a separate blocking write on the DAO's
 * database.
 */
package app.stats2

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.post.StringListBinder
import app.ui2.HeaderClickHandler

class DeleteStatsFunction(
    val dao: StatsDao,
    val resetItems: java.util.ArrayList<Any>,
    val updates: java.util.ArrayList<Pair<Int, Long>>,
    val deleteIds: java.util.ArrayList<Long>,
    val timestamp: Long
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val database = dao.database
        if (!resetItems.isEmpty()) {
            performBlocking(database, false, true, HeaderClickHandler(28, dao, resetItems))
        }
        // Each pair is read as (id, new value).
        for ((id, value) in updates) {
            performBlocking(database, false, true, UpdateStatFunction(value, timestamp, id))
        }
        val builder = StringBuilder().append("DELETE FROM stats WHERE id in (")
        // With three ids, the SQL becomes DELETE FROM stats WHERE id in (?,?,?), and the ids are
        // bound in list order.
        appendPlaceholders(builder, deleteIds.size)
        val sql = builder.append(")").toString()
        performBlocking(database, false, true, StringListBinder(6, sql, deleteIds))
    }
}

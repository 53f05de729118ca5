/*
 * Maps GartaDex items to the fact_figure table through WatchDao. read builds an item from a cursor
 * row by column name. values gives the item's fields in the order of the column list, and the
 * shared insert statement binds them in that order.
 */
package r5

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import com.samsung.sree.app.db.entities.GartaDex

/** The goals' facts and figures (table fact_figure). */
class GartaDexDao(database: RoomDatabase) : WatchDao<GartaDex>(database, "fact_figure", listOf("id", "goal_number", "header", "body")) {

    /**
     * The LiveData runs the query again after each change to the table.
     */
    fun getFacts(goalNumber: Int): LiveData<List<GartaDex>> = observe("WHERE goal_number = ?", goalNumber)

    /**
     * The !! throws if any of these columns is NULL.
     */
    override fun read(cursor: Cursor) = with(cursor) { GartaDex(text("id")!!, int("goal_number")!!, text("header")!!, text("body")!!) }

    override fun values(item: GartaDex): Array<Any?> = with(item) { arrayOf(id, goalNum, header, body) }
}

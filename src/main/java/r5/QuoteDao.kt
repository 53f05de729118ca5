/*
 * Maps Quote items to the quote table through WatchDao. One quote is looked up per goal and
 * language tag.
 */
package r5

import android.database.Cursor
import androidx.room.RoomDatabase
import com.samsung.sree.app.db.entities.Quote

/** The goals' quotes (table quote), in the language they were synced in. */
class QuoteDao(database: RoomDatabase) : WatchDao<Quote>(database, "quote", listOf("id", "goal_number", "text", "author", "author_url", "locale")) {

    /**
     * locale must be in the form AppServices stores, for example "en-US". The query gives null
     * when nothing matches, and with no ORDER BY it does not fix which matching row is returned.
     */
    fun getQuote(goalNumber: Int, locale: String): Quote? = query("WHERE goal_number = ? AND locale = ? LIMIT 1", goalNumber, locale).firstOrNull()

    override fun read(cursor: Cursor) = with(cursor) {
        Quote(text("id")!!, int("goal_number")!!, text("text")!!, text("author")!!, text("author_url")!!, text("locale")!!)
    }

    /**
     * quoteId fills the id column.
     */
    override fun values(item: Quote): Array<Any?> = with(item) { arrayOf(quoteId, goalNum, text, author, authorUrl, locale) }
}

package r5

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** What the watch's DAOs share: a table of SggDatabase, read as LiveData that follows its changes, replaced in one transaction. */
abstract class WatchDao<T>(private val database: RoomDatabase, private val table: String, private val columns: List<String>) {
    protected abstract fun read(cursor: Cursor): T

    protected abstract fun values(item: T): Array<Any?>

    protected fun query(where: String = "", vararg args: Any?): List<T> =
        database.query(SimpleSQLiteQuery("SELECT * FROM `$table` $where", args), null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) read(cursor) else null }.toList()
        }

    protected fun observe(where: String = "", vararg args: Any?): LiveData<List<T>> =
        database.invalidationTracker.createLiveData(arrayOf(table), false) { query(where, *args) }

    private val insert = "INSERT OR REPLACE INTO `$table` (" + columns.joinToString(",") { "`$it`" } + ") VALUES (" +
        columns.joinToString(",") { "?" } + ")"

    fun save(item: T) = database.runInTransaction { database.openHelper.writableDatabase.execSQL(insert, values(item)) }

    /** The table holds the given items and no others. */
    fun replaceAll(items: List<T>) = database.runInTransaction {
        val db = database.openHelper.writableDatabase
        db.execSQL("DELETE FROM `$table`")
        items.forEach { db.execSQL(insert, values(it)) }
    }

    protected fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    protected fun Cursor.int(column: String): Int? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getInt(it) }

    companion object {
        private val gson = Gson()

        /** Lists are kept as JSON text ("[1,2]"), as the schema's migration 3 to 4 writes the goal tags. */
        fun json(list: List<*>): String = gson.toJson(list)

        inline fun <reified E> list(text: String?): List<E> =
            if (text.isNullOrEmpty()) emptyList() else Gson().fromJson(text, object : TypeToken<List<E>>() {}.type)
    }
}

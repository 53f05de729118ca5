/*
 * Runs one of several read queries on a connection and maps the rows to plain objects. The kind
 * given at construction picks the query. Kinds 0 and 1 read every stats row, newest first, into
 * SessionInfo objects. StatsDao uses kind 0 for a one-off blocking read and kind 1 behind
 * LiveData. Kinds 2 and 3 return donation amounts in goal order for the user and everyone DAOs.
 * Any other kind is accepted when the object is built, but throws IllegalArgumentException once
 * invoke is called.
 */
package app.stats2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class StatsQueryMapper(
    val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> queryAllStats(p1 as SQLiteConnection)
        1 -> (p1 as SQLiteConnection).prepare("SELECT * FROM stats ORDER BY timestamp DESC")
            .use { _stmt ->
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _columnIndexOfStatCategory: Int = getColumnIndexOrThrow(_stmt, "statCategory")
                val _result: MutableList<SessionInfo> = mutableListOf()
                while (_stmt.step()) {
                    val _item = SessionInfo()
                    // The id is read as a long and narrowed to Int. A stored value outside the Int
                    // range wraps around instead of failing.
                    _item.id = (_stmt.getLong(_columnIndexOfId)).toInt()
                    _item.timestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    // A NULL name or statCategory stays null rather than being read as text.
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _item.name = null
                    } else {
                        _item.name = _stmt.getText(_columnIndexOfName)
                    }
                    _item.value = _stmt.getLong(_columnIndexOfValue)
                    if (_stmt.isNull(_columnIndexOfStatCategory)) {
                        _item.statCategory = null
                    } else {
                        _item.statCategory = _stmt.getText(_columnIndexOfStatCategory)
                    }
                    _result.add(_item)
                }
                // An empty table gives an empty list, not null.
                _result
            }
        // One entry per row in goal order; a NULL amount is kept as a null entry, so positions
        // still line up with rows. Kind 2 reads the user's amounts, kind 3 everyone's.
        2, 3 -> (p1 as SQLiteConnection).prepare(if (kind == 2) "SELECT amount FROM user_donation ORDER BY goal" else "SELECT amount FROM everyone_donation ORDER BY goal")
            .use { _stmt ->
                val _result: MutableList<Long?> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Long?
                    if (_stmt.isNull(0)) {
                        _item = null
                    } else {
                        _item = _stmt.getLong(0)
                    }
                    _result.add(_item)
                }
                _result
            }
        else -> throw IllegalArgumentException("kind $kind")
    }

    /**
     * Runs the same query and mapping as kind 1, but closes the statement in a finally block
     * instead of through use.
     */
    private fun queryAllStats(connection: SQLiteConnection): MutableList<SessionInfo> {
        val _stmt: SQLiteStatement =
            connection.prepare("SELECT * FROM stats ORDER BY timestamp DESC")
        try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
            val _columnIndexOfStatCategory: Int = getColumnIndexOrThrow(_stmt, "statCategory")
            val _result: MutableList<SessionInfo> = mutableListOf()
            while (_stmt.step()) {
                val _item = SessionInfo()
                _item.id = (_stmt.getLong(_columnIndexOfId)).toInt()
                _item.timestamp = _stmt.getLong(_columnIndexOfTimestamp)
                if (_stmt.isNull(_columnIndexOfName)) {
                    _item.name = null
                } else {
                    _item.name = _stmt.getText(_columnIndexOfName)
                }
                _item.value = _stmt.getLong(_columnIndexOfValue)
                if (_stmt.isNull(_columnIndexOfStatCategory)) {
                    _item.statCategory = null
                } else {
                    _item.statCategory = _stmt.getText(_columnIndexOfStatCategory)
                }
                _result.add(_item)
            }
            return _result
        } finally {
            // The statement is closed even when a column lookup or a step throws.
            _stmt.close()
        }
    }

}

package app.db.update

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Runs one of several single-row statements selected by [mode], each taking a long value and an id.
 */
class SyncInfoStatement(val mode: Int, val value: Long, val syncId: String) : (SQLiteConnection) -> Any? {

    /**
     * Modes 0 to 2 bind value to the first placeholder and syncId to the second, close the
     * statement even if step throws, and return Unit.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        when (mode) {
            0 -> {
                // A success clears the retry and backoff state and mustSyncAfter. The lastError
                // columns are left as they were. If no row has this id, nothing changes.
                val _stmt: SQLiteStatement = connection.prepare("UPDATE SyncInfo SET lastSuccessful=1, lastSuccessTime=?,retryAfter=0, retryAfterNextStep=0, serverRetryAfter=0, mustSyncAfter=0 WHERE id=?")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, value)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, syncId)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            1 -> {
                val _stmt: SQLiteStatement = connection.prepare("UPDATE SyncInfo SET mustSyncAfter=? WHERE id=?")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, value)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, syncId)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            2 -> {
                val _stmt: SQLiteStatement = connection.prepare("UPDATE SyncInfo SET requiresSync=? WHERE id=?")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, value)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, syncId)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
        }
        return Unit
    }
}

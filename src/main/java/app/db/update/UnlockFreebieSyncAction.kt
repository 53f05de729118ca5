/*
 * Function object passed to performSuspending that runs a prepared multi-id UPDATE and returns how
 * many rows it changed. The only constructor sets mode 0, so the else branch returns Unit only for
 * other modes.
 */
package app.db.update

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/**
 * Mode 0 runs a multi-id update statement and returns the number of changed rows.
 */
class UnlockFreebieSyncAction : (Any?) -> Any? {
    val mode: Int
    val time: Long
    val target: Any?
    val argument: Any?

    constructor(sql: String, requiresSync: Long, syncIds: Collection<String>) {
        mode = 0
        target = sql
        time = requiresSync
        argument = syncIds
    }

    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                val syncIds = argument as Collection<*>
                val connection = o as SQLiteConnection
                val _stmt = connection.prepare(target as String)
                val totalChangedRows = try {
                    // Index 1 takes time and the ids fill index 2 upward. For ids [a, b], they
                    // bind to 2 and 3, matching the placeholders the caller appended.
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, time)
                    _argIndex = 2
                    for (_item in syncIds) {
                        _stmt.bindText(_argIndex, _item as String)
                        _argIndex++
                    }
                    _stmt.step()
                    // Counts the rows changed by the statement just run on this connection. The
                    // statement closes in finally even if binding or stepping throws.
                    getTotalChangedRows(connection)
                } finally {
                    _stmt.close()
                }
                return totalChangedRows
            }
            else -> return Unit
        }
    }
}

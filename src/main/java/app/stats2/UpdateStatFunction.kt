/*
 * Sets the value and timestamp of the stats row with the given id when invoked with a connection.
 * If no row has that id, nothing changes.
 */
package app.stats2

import androidx.sqlite.SQLiteConnection

class UpdateStatFunction(
    val value: Long,
    val timestamp: Long,
    val id: Int,
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE stats SET value = ?, timestamp = ? WHERE id = ?").use { stmt ->
            stmt.bindLong(1, value)
            stmt.bindLong(2, timestamp)
            stmt.bindLong(3, id.toLong())
            stmt.step()
        }
    }
}

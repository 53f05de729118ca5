/*
 * Runs one SQL statement on the connection it is given. Each value is bound as text, or as null,
 * at its 1-based position; the statement is stepped once and then closed, even when binding
 * throws.
 */
package app.post

import androidx.sqlite.SQLiteConnection

// Every kind runs the same statement.
class BulkStatement(
    val sql: String,
    val values: List<String?>,
    val kind: Int
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare(sql).let {
            try {
                values.forEachIndexed { i, s ->
                    val index = i + 1
                    if (s == null) {
                        it.bindNull(index)
                    } else {
                        it.bindText(index, s)
                    }
                }
                // The statement is stepped only once, so no row after the first is read.
                it.step()
            } finally {
                it.close()
            }
        }

    }
}

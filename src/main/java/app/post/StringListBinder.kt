/*
 * Binds each element of values, in list order, to the placeholders of sql, runs one step and
 * closes the statement through use. Kinds 0 through 4 run identical code and treat elements as
 * nullable strings. Kind 5 requires non-null strings, and every other kind reads the elements as
 * nullable Ints. Nothing is returned, so any rows the step produces are not read.
 */
package app.post

import androidx.sqlite.SQLiteConnection

// kind 0..4: bind nullable strings; 5: bind non-null strings; else: bind nullable ints
class StringListBinder(
    val kind: Int,
    val sql: String,
    val values: ArrayList<*>,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(target: SQLiteConnection) {
        when (kind) {
            // Element i binds to placeholder i + 1, so ["x", null] binds ?1 = "x" and ?2 = NULL. A
            // non-null element that is not a String throws ClassCastException before the step
            // runs.
            0 -> {
                target.prepare(sql).use { statement ->
                    values.forEachIndexed { index, value ->
                        val text = value as String?
                        if (text == null) statement.bindNull(index + 1) else statement.bindText(index + 1, text)
                    }
                    // One step runs a statement that returns no rows. If the SQL is a query, only
                    // its first row is fetched and even that is ignored.
                    statement.step()
                }
            }

            1 -> {
                target.prepare(sql).use { statement ->
                    values.forEachIndexed { index, value ->
                        val text = value as String?
                        if (text == null) statement.bindNull(index + 1) else statement.bindText(index + 1, text)
                    }
                    statement.step()
                }
            }

            2 -> {
                target.prepare(sql).use { statement ->
                    values.forEachIndexed { index, value ->
                        val text = value as String?
                        if (text == null) statement.bindNull(index + 1) else statement.bindText(index + 1, text)
                    }
                    statement.step()
                }
            }

            3 -> {
                target.prepare(sql).use { statement ->
                    values.forEachIndexed { index, value ->
                        val text = value as String?
                        if (text == null) statement.bindNull(index + 1) else statement.bindText(index + 1, text)
                    }
                    statement.step()
                }
            }

            4 -> {
                target.prepare(sql).use { statement ->
                    values.forEachIndexed { index, value ->
                        val text = value as String?
                        if (text == null) statement.bindNull(index + 1) else statement.bindText(index + 1, text)
                    }
                    statement.step()
                }
            }

            5 -> {
                target.prepare(sql).use { statement ->
                    values.forEachIndexed { index, value -> statement.bindText(index + 1, value as String) }
                    statement.step()
                }
            }

            else -> {
                target.prepare(sql).use { statement ->
                    values.forEachIndexed { index, value ->
                        val number = value as Int?
                        if (number == null) statement.bindNull(index + 1) else statement.bindLong(index + 1, number.toLong())
                    }
                    statement.step()
                }
            }
        }
    }
}

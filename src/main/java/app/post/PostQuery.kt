/*
 * Runs one of several queries on a connection, chosen by kind. Kind 0 selects the cached,
 * undeleted posts shown on a screen that belong to a goal, either by goalNo or through the
 * goalTags text, and maps each row to a Post. Kinds 1 to 3, and any other value, pass screen,
 * goalNo and the connection to the static functions of the WorkManager DAO classes and return
 * whatever those functions return.
 */
package app.post

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.SystemIdInfoDao_Impl
import androidx.work.impl.model.WorkSpecDao_Impl
import com.samsung.sree.db.DbConverters
import post.entity.Post

class PostQuery(
    val screen: String?,
    val goalNo: Int,
    val kind: Int
) : Function1<SQLiteConnection, Any?> {
    /**
     * Takes goalNo first and screen second, swaps them into the primary order and fixes kind to 3.
     * For example, PostQuery(5, "x") has screen "x" and goalNo 5, and invoke calls
     * WorkSpecDao_Impl.f.
     */
    constructor(goalNo: Int, screen: String?) : this(screen, goalNo, 3)

    // Kind 0 reads the matching posts; the other kinds forward to WorkManager's DAO queries.
    override fun invoke(connection: SQLiteConnection): Any? {
        // Any kind outside 0 to 3 falls through to WorkSpecDao_Impl.A.
        return when (kind) {
            0 -> {
                // A row matches when its screens contain "[screen]" and either its goalNo equals
                // the bound number or its goalTags text contains that number in brackets. With
                // goalNo 4, a row with goalNo 2 still matches if its goalTags text contains "[4]".
                // A null screen matches no row.
                val stmt = connection.prepare("SELECT * FROM post WHERE cached = 1 and deleted = 0 and instr(screens, '[' || ? || ']') > 0 and (goalNo = ? or instr(goalTags, '[' || ? || ']') > 0)")
                try {
                    if (screen == null) {
                        stmt.bindNull(1)
                    } else {
                        stmt.bindText(1, screen)
                    }
                    // The same goalNo is bound twice because the SQL uses it in two placeholders,
                    // 2 and 3.
                    stmt.bindLong(2, goalNo.toLong())
                    stmt.bindLong(3, goalNo.toLong())
                    // Every column is located by name before the row loop; a missing column
                    // throws.
                    val cindex = getColumnIndexOrThrow(stmt, "id")
                    val cindex2 = getColumnIndexOrThrow(stmt, "order")
                    val cindex3 = getColumnIndexOrThrow(stmt, "order2")
                    val cindex4 = getColumnIndexOrThrow(stmt, "batch")
                    val cindex5 = getColumnIndexOrThrow(stmt, "screens")
                    val cindex6 = getColumnIndexOrThrow(stmt, "type")
                    val cindex7 = getColumnIndexOrThrow(stmt, "title")
                    val cindex8 = getColumnIndexOrThrow(stmt, "message")
                    val cindex9 = getColumnIndexOrThrow(stmt, "action")
                    val cindex10 = getColumnIndexOrThrow(stmt, "actionUrl")
                    val cindex11 = getColumnIndexOrThrow(stmt, "action2")
                    val cindex12 = getColumnIndexOrThrow(stmt, "actionUrl2")
                    val cindex13 = getColumnIndexOrThrow(stmt, "assetUrl")
                    val cindex14 = getColumnIndexOrThrow(stmt, "assetPath")
                    val cindex15 = getColumnIndexOrThrow(stmt, "header")
                    val cindex16 = getColumnIndexOrThrow(stmt, "headerColor")
                    val cindex17 = getColumnIndexOrThrow(stmt, "goalNo")
                    val cindex18 = getColumnIndexOrThrow(stmt, "goalTags")
                    val cindex19 = getColumnIndexOrThrow(stmt, "showGoalTags")
                    val cindex20 = getColumnIndexOrThrow(stmt, "cached")
                    val cindex21 = getColumnIndexOrThrow(stmt, "deleted")
                    val cindex22 = getColumnIndexOrThrow(stmt, "shown")

                    // The built list is the value of the try expression, so it becomes the result
                    // of branch 0; the finally block does not change it.
                    buildList() {
                        while (stmt.step()) {
                            add(Post(
                                id = stmt.getText(cindex),
                                order = stmt.getLong(cindex2).toInt(),
                                order2 = stmt.getLong(cindex3).toInt(),
                                batch = if (stmt.isNull(cindex4)) null else stmt.getText(cindex4),
                                screens = stmt.getText(cindex5),
                                type = DbConverters.parsePostType(if (stmt.isNull(cindex6)) null else stmt.getText(cindex6)),
                                title = if (stmt.isNull(cindex7)) null else stmt.getText(cindex7),
                                message = if (stmt.isNull(cindex8)) null else stmt.getText(cindex8),
                                action = if (stmt.isNull(cindex9)) null else stmt.getText(cindex9),
                                actionUrl = if (stmt.isNull(cindex10)) null else stmt.getText(cindex10),
                                action2 = if (stmt.isNull(cindex11)) null else stmt.getText(cindex11),
                                actionUrl2 = if (stmt.isNull(cindex12)) null else stmt.getText(cindex12),
                                assetUrl = if (stmt.isNull(cindex13)) null else stmt.getText(cindex13),
                                assetPath = if (stmt.isNull(cindex14)) null else stmt.getText(cindex14),
                                header = if (stmt.isNull(cindex15)) null else stmt.getText(cindex15),
                                headerColor = stmt.getLong(cindex16),
                                goalNo = stmt.getLong(cindex17).toInt(),
                                goalTags = DbConverters.parseIntList(if (stmt.isNull(cindex18)) null else stmt.getText(cindex18)),
                                showGoalTags = stmt.getLong(cindex19).toInt() != 0
                            ).apply {
                                // The three extra columns are copied onto the post after
                                // construction. Since the query keeps only cached = 1 and deleted
                                // = 0, pendingCount is always 1 and isDirty is always false here.
                                pendingCount = stmt.getLong(cindex20).toInt()
                                isDirty = stmt.getLong(cindex21).toInt() != 0
                                revision = stmt.getLong(cindex22).toInt()
                            })
                        }
                    }
                } finally {
                    // The statement is closed whether the mapping succeeds or throws.
                    stmt.close()
                }
            }
            // Kinds 1 to 3 return the forwarded call's result unchanged as Any?.
            1 -> SystemIdInfoDao_Impl.a(screen, goalNo, connection)
            2 -> SystemIdInfoDao_Impl.d(screen, goalNo, connection)
            3 -> WorkSpecDao_Impl.f(screen, goalNo, connection)
            else -> WorkSpecDao_Impl.A(screen, goalNo, connection)
        }
    }


}

/*
 * Runs a parameterised SQL statement on a connection and returns what the kind calls for. Kinds 0,
 * 1, 3 and 4 return Unit, kind 2 returns an ArrayList<Post>, and any other kind returns a nullable
 * Boolean. Each branch prepares sql, binds args to placeholders 1..n in list order and closes the
 * statement through use. Because the class is a Function1, an instance can be passed wherever a
 * (SQLiteConnection) -> Any? lambda is expected.
 */
package app.post

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.sree.db.DbConverters
import com.samsung.sree.post.domain.model.PostType
import post.entity.Post

// kind 0, 1, 3: bind nullable args and execute; 2: query posts; 4: bind args and execute;
// else: bind args and read the first column as a nullable flag
class StoryStatements(
    val sql: String,
    val args: List<String>?,
    val kind: Int,
) : Function1<SQLiteConnection, Any?> {
    /**
     * Callers receive Any? and must cast the result to the type their chosen kind produces.
     */
    override fun invoke(target: SQLiteConnection): Any? {
        when (kind) {
            0, 1, 3 -> {
                target.prepare(sql).use { statement ->
                    if (args == null) {
                        // A null args list binds NULL to the first placeholder only. For example,
                        // "... WHERE id = ?" then matches no row, because a comparison with NULL
                        // is never true in SQL.
                        statement.bindNull(1)
                    } else {
                        for ((index, value) in args.withIndex()) {
                            // Placeholders are 1-based, so args ["a", "b"] bind ?1 = "a" and ?2 =
                            // "b".
                            if (value == null) statement.bindNull(index + 1) else statement.bindText(index + 1, value)
                        }
                    }
                    statement.step()
                }
                return Unit
            }

            // Kind 4 requires args. A null list throws from !! before the statement is stepped.
            4 -> {
                target.prepare(sql).use { statement ->
                    args!!.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
                    statement.step()
                }
                return Unit
            }

            // Kind 2 binds the same way as kinds 0, 1 and 3, then reads every result row into Post
            // objects.
            2 -> {
                target.prepare(sql).use { statement ->
                    if (args == null) {
                        statement.bindNull(1)
                    } else {
                        for ((index, value) in args.withIndex()) {
                            if (value == null) statement.bindNull(index + 1) else statement.bindText(index + 1, value)
                        }
                    }
                    // Column positions are looked up by name once, before the loop. A result
                    // lacking any of these columns throws instead of returning a partial list.
                    val idIndex: Int = getColumnIndexOrThrow(statement, "id")
                    val orderIndex: Int = getColumnIndexOrThrow(statement, "order")
                    val order2Index: Int = getColumnIndexOrThrow(statement, "order2")
                    val batchIndex: Int = getColumnIndexOrThrow(statement, "batch")
                    val screensIndex: Int = getColumnIndexOrThrow(statement, "screens")
                    val typeIndex: Int = getColumnIndexOrThrow(statement, "type")
                    val titleIndex: Int = getColumnIndexOrThrow(statement, "title")
                    val messageIndex: Int = getColumnIndexOrThrow(statement, "message")
                    val actionIndex: Int = getColumnIndexOrThrow(statement, "action")
                    val actionUrlIndex: Int = getColumnIndexOrThrow(statement, "actionUrl")
                    val action2Index: Int = getColumnIndexOrThrow(statement, "action2")
                    val actionUrl2Index: Int = getColumnIndexOrThrow(statement, "actionUrl2")
                    val assetUrlIndex: Int = getColumnIndexOrThrow(statement, "assetUrl")
                    val assetPathIndex: Int = getColumnIndexOrThrow(statement, "assetPath")
                    val headerIndex: Int = getColumnIndexOrThrow(statement, "header")
                    val headerColorIndex: Int = getColumnIndexOrThrow(statement, "headerColor")
                    val goalNoIndex: Int = getColumnIndexOrThrow(statement, "goalNo")
                    val goalTagsIndex: Int = getColumnIndexOrThrow(statement, "goalTags")
                    val showGoalTagsIndex: Int = getColumnIndexOrThrow(statement, "showGoalTags")
                    val cachedIndex: Int = getColumnIndexOrThrow(statement, "cached")
                    val deletedIndex: Int = getColumnIndexOrThrow(statement, "deleted")
                    val shownIndex: Int = getColumnIndexOrThrow(statement, "shown")
                    val destination = ArrayList<Post>()
                    // Each step advances one row until it returns false. A query with no rows
                    // returns an empty list, not null.
                    while (statement.step()) {
                        val tmpId: String = statement.getText(idIndex)
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // the low 32 bits. A stored 4294967297, for instance, becomes 1.
                        val tmpOrder: Int = statement.getLong(orderIndex).toInt()
                        val tmpOrder2: Int = statement.getLong(order2Index).toInt()
                        val tmpBatch: String? = if (statement.isNull(batchIndex)) null else statement.getText(batchIndex)
                        val tmpScreens: String = statement.getText(screensIndex)
                        // The type and goalTags columns hold text that DbConverters turns into
                        // PostType and List<Int>. A NULL column passes null to the converter.
                        val tmpType: PostType = DbConverters.parsePostType(
                            if (statement.isNull(typeIndex)) null else statement.getText(typeIndex),
                        )
                        val tmpTitle: String? = if (statement.isNull(titleIndex)) null else statement.getText(titleIndex)
                        val tmpMessage: String? = if (statement.isNull(messageIndex)) null else statement.getText(messageIndex)
                        val tmpAction: String? = if (statement.isNull(actionIndex)) null else statement.getText(actionIndex)
                        val tmpActionUrl: String? = if (statement.isNull(actionUrlIndex)) null else statement.getText(actionUrlIndex)
                        val tmpAction2: String? = if (statement.isNull(action2Index)) null else statement.getText(action2Index)
                        val tmpActionUrl2: String? = if (statement.isNull(actionUrl2Index)) null else statement.getText(actionUrl2Index)
                        val tmpAssetUrl: String? = if (statement.isNull(assetUrlIndex)) null else statement.getText(assetUrlIndex)
                        val tmpAssetPath: String? = if (statement.isNull(assetPathIndex)) null else statement.getText(assetPathIndex)
                        val tmpHeader: String? = if (statement.isNull(headerIndex)) null else statement.getText(headerIndex)
                        // headerColor stays a Long, unlike the other integer columns, so values
                        // above Int range survive intact.
                        val tmpHeaderColor: Long = statement.getLong(headerColorIndex)
                        val tmpGoalNo: Int = statement.getLong(goalNoIndex).toInt()
                        val tmpGoalTags: List<Int> = DbConverters.parseIntList(
                            if (statement.isNull(goalTagsIndex)) null else statement.getText(goalTagsIndex),
                        )
                        // Any nonzero value maps to true. For example, 2 gives true and 0 gives
                        // false.
                        val tmpShowGoalTags: Boolean = statement.getLong(showGoalTagsIndex).toInt() != 0
                        val post = Post(
                            tmpId,
                            tmpOrder,
                            tmpOrder2,
                            tmpBatch,
                            tmpScreens,
                            tmpType,
                            tmpTitle,
                            tmpMessage,
                            tmpAction,
                            tmpActionUrl,
                            tmpAction2,
                            tmpActionUrl2,
                            tmpAssetUrl,
                            tmpAssetPath,
                            tmpHeader,
                            tmpHeaderColor,
                            tmpGoalNo,
                            tmpGoalTags,
                            tmpShowGoalTags,
                        )
                        // The cached, deleted and shown columns are not constructor arguments.
                        // They are assigned afterwards to pendingCount, isDirty and revision, and
                        // only deleted is turned into a Boolean.
                        post.pendingCount = statement.getLong(cachedIndex).toInt()
                        post.isDirty = statement.getLong(deletedIndex).toInt() != 0
                        post.revision = statement.getLong(shownIndex).toInt()
                        destination.add(post)
                    }
                    return destination
                }
            }

            else -> {
                // The remaining kinds require args and read a single value from the first row.
                target.prepare(sql).use { statement ->
                    args!!.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
                    // An empty result returns null, the same as a first row whose column 0 is
                    // NULL, so callers see no difference between the two.
                    if (!statement.step()) return null
                    // A non-null value becomes true when nonzero, so 1 gives true and 0 gives
                    // false. Any rows after the first are never read.
                    return (if (statement.isNull(0)) null else statement.getLong(0).toInt())?.let { it != 0 }
                }
            }
        }
    }
}

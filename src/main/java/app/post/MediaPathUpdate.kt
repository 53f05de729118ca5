/*
 * Runs one single-row UPDATE or sets Compose semantics properties, with the constructor fixing
 * both the values and the branch that invoke takes. Kinds 0 to 4 bind path to the first
 * placeholder and key to the id placeholder. A null value binds SQL NULL. A single step then
 * executes the write, and use closes the statement even when binding or stepping throws. Kinds 5
 * and above treat the target as a SemanticsPropertyReceiver and need at least one non-null string.
 */
package app.post

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.sqlite.SQLiteConnection

// kind 0..4: store a cached media path for a row (target is a SQLiteConnection);
// kind 5: set test tag and state description; else: set an error description (target is a SemanticsPropertyReceiver)
class MediaPathUpdate(
    val path: String?,
    val key: String?,
    val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(target: Any) {
        when (kind) {
            // Kind 0 uses UPDATE_STORY_SQL, which writes post.assetPath. Kind 1 uses
            // UPDATE_POST_SQL, which writes story.imagePath1.
            0 -> {
                (target as SQLiteConnection).prepare(UPDATE_STORY_SQL).use { statement ->
                    if (path == null) statement.bindNull(1) else statement.bindText(1, path)
                    if (key == null) statement.bindNull(2) else statement.bindText(2, key)
                    // An id that matches no row makes the UPDATE change nothing and raises no
                    // error.
                    statement.step()
                }
            }

            1 -> {
                (target as SQLiteConnection).prepare(UPDATE_POST_SQL).use { statement ->
                    if (path == null) statement.bindNull(1) else statement.bindText(1, path)
                    if (key == null) statement.bindNull(2) else statement.bindText(2, key)
                    statement.step()
                }
            }

            // Kind 2 writes story.imagePath4, kind 3 writes imagePath3 and kind 4 writes
            // imagePath2, each chosen through its constant below.
            2 -> {
                (target as SQLiteConnection).prepare(UPDATE_STORY2_SQL).use { statement ->
                    if (path == null) statement.bindNull(1) else statement.bindText(1, path)
                    if (key == null) statement.bindNull(2) else statement.bindText(2, key)
                    statement.step()
                }
            }

            3 -> {
                (target as SQLiteConnection).prepare(UPDATE_STORY3_SQL).use { statement ->
                    if (path == null) statement.bindNull(1) else statement.bindText(1, path)
                    if (key == null) statement.bindNull(2) else statement.bindText(2, key)
                    statement.step()
                }
            }

            4 -> {
                (target as SQLiteConnection).prepare(UPDATE_STORY1_SQL).use { statement ->
                    if (path == null) statement.bindNull(1) else statement.bindText(1, path)
                    if (key == null) statement.bindNull(2) else statement.bindText(2, key)
                    statement.step()
                }
            }

            5 -> {
                val receiver = target as SemanticsPropertyReceiver
                // A null path throws at this !! before anything is set, while a null key throws
                // only after testTag has already been assigned.
                receiver.testTag = path!!
                receiver.stateDescription = key!!
            }

            else -> (target as SemanticsPropertyReceiver).error(path ?: key!!)
        }
    }

    /**
     * Every statement sets cached = 1 together with the path column, so the row is marked in the
     * same write that stores the path.
     */
    companion object {
        private const val UPDATE_STORY1_SQL = "UPDATE story SET imagePath2 = ?, cached = 1 WHERE id = ?"
        private const val UPDATE_STORY2_SQL = "UPDATE story SET imagePath4 = ?, cached = 1 WHERE id = ?"
        private const val UPDATE_STORY3_SQL = "UPDATE story SET imagePath3 = ?, cached = 1 WHERE id = ?"
        private const val UPDATE_STORY_SQL = "UPDATE post SET assetPath = ?, cached = 1 where id = ?"
        private const val UPDATE_POST_SQL = "UPDATE story SET imagePath1 = ?, cached = 1 WHERE id = ?"
    }
}

/*
 * Reads and writes the post table through Room. One-off reads run a function object under
 * performBlocking and return a list directly. Live reads go to the invalidation tracker, which
 * reruns the function and emits a new list whenever the post table is invalidated. Writes run
 * under performBlocking or through a SwitchLambda3 that is handed this DAO. The multi-goal screen
 * query builds its SQL with one placeholder per goal when it is called, then binds the arguments
 * and maps each row to a Post column by column on every recompute.
 */
package app.post

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import app.donations.ui.SwitchLambda2
import app.donations.ui.SwitchLambda3
import appwidget.ui.DbQueryFunction
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.sree.db.DbConverters
import com.samsung.sree.post.domain.model.PostType
import post.entity.Post

class PostDao(val database: RoomDatabase) {
    // The generated statements read the database as __db, the repositories as db.
    val __db: RoomDatabase get() = database
    val db: RoomDatabase get() = database

    val helper = RoomEntityInserter(0)

    /** Every post of a screen, the deleted and not yet cached ones too. */
    @Suppress("UNCHECKED_CAST")
    fun getPosts(screen: String): List<Post> = performBlocking(database, true, false, DbQueryFunction(screen, 8)) as List<Post>

    /** The posts shown on a screen: cached and not deleted; emits again when the post table changes. */
    @Suppress("UNCHECKED_CAST")
    fun queryPosts(screen: String): LiveData<List<Post>> =
        database.invalidationTracker.createLiveData(arrayOf("post"), false, DbQueryFunction(screen, 9)) as LiveData<List<Post>>

    /** The cached, not deleted posts of the given ids, in the order of the ids. */
    fun queryPosts(ids: List<String>): LiveData<List<Post>> =
        database.invalidationTracker.createLiveData(arrayOf("post"), false) { connection ->
            ids.mapNotNull { DbQueryFunction(it, 7).invoke(connection) as Post? }
        }

    /** Every post that is not deleted. */
    @Suppress("UNCHECKED_CAST")
    fun queryPosts(): LiveData<List<Post>> =
        database.invalidationTracker.createLiveData(arrayOf("post"), false, DbQueryFunction("", 11)) as LiveData<List<Post>>

    /** The posts, deleted ones aside, whose title, message or id contains the text; emits again on changes. */
    @Suppress("UNCHECKED_CAST")
    fun findAllContaining(text: String): LiveData<List<Post>> =
        database.invalidationTracker.createLiveData(arrayOf("post"), false, DbQueryFunction(text, 11)) as LiveData<List<Post>>

    /** The posts shown on a screen for one goal; -1 is every goal. */
    fun queryPosts(screen: String, goalNo: Int): LiveData<List<Post>> =
        if (goalNo == -1) queryPosts(screen) else queryPosts(screen, arrayListOf(goalNo))

    /** The posts whose asset is not stored yet (cached = 0), the deleted ones aside. */
    @Suppress("UNCHECKED_CAST")
    fun getAllWithoutAssets(): List<Post> = performBlocking(database, true, false, SwitchLambda2(11)) as List<Post>

    /** Stores the path of a post's downloaded asset and marks the post cached. */
    fun updatePostMedia(path: String, id: String) {
        // The flags false and true ask for a writable connection inside a transaction, so whatever
        // MediaPathUpdate writes is committed as one unit.
        performBlocking(database, false, true, MediaPathUpdate(path, id, 0))
    }

    /** Deletes the posts of the ids, then writes the updated and the new ones. */
    fun updatePosts(idsToDelete: List<String>, postsToUpdate: List<Post>, postsToInsert: List<Post>) {
        // Runs at once on the calling thread with a null argument; this DAO and the three lists
        // are passed on as given.
        SwitchLambda3(4, this, idsToDelete, postsToUpdate, postsToInsert).invoke(null)
    }

    /**
     * Returns the posts of one screen whose goalNo is in goalNos, as a LiveData that is rebuilt on
     * every change to post. A null screen matches no row, because '[' || NULL || ']' is NULL and
     * so is instr of it. A null goalNos binds a single NULL, and goalNo IN (NULL) is never true,
     * so the list comes back empty.
     */
    fun queryPosts(screen: String?, goalNos: ArrayList<Int>?) : LiveData<List<Post>> {
        // The placeholder count is fixed here, once per call. The binding loop reads goalNos again
        // on every recompute, so the two only stay in step while the list keeps its size.
        val _sql: String = buildString {
            // The screen is wrapped in brackets before the search. For screen "home", screens
            // "[home][news]" matches but "[homepage]" does not.
            append("SELECT * FROM post WHERE cached = 1 and deleted = 0 and instr(screens, '[' || ? || ']') > 0 and goalNo IN (")
            // A null list still needs one placeholder so the IN list is not empty. For goalNos [3,
            // 7] this yields "goalNo IN (?,?)".
            val _inputSize: Int = if (goalNos == null) 1 else goalNos.size
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        // The second argument, false, runs the function outside a transaction. The function runs
        // again each time the post table is invalidated while the LiveData is observed.
        return database.invalidationTracker.createLiveData(arrayOf("post"), false, object: Function1<SQLiteConnection, List<Post>> {
            override fun invoke(connection: SQLiteConnection): List<Post> {
                // A fresh statement is prepared on every recompute and closed in the finally block
                // below.
                val stmt = connection.prepare(_sql)
                try {
                    // Index 1 is the screen placeholder inside instr.
                    var _argIndex = 1
                    if (screen == null) {
                        stmt.bindNull(_argIndex)
                    } else {
                        stmt.bindText(_argIndex, screen)
                    }
                    // The IN-list placeholders start at index 2, right after the screen.
                    _argIndex = 2
                    // The one placeholder that exists for a null list is bound to NULL.
                    if (goalNos == null) {
                        stmt.bindNull(_argIndex)
                    } else {
                        // Binds each goal in list order to indexes 2, 3 and so on. For [3, 7], 3
                        // goes to 2 and 7 goes to 3, which matches the count built above.
                        for (_item: Int in goalNos) {
                            stmt.bindLong(_argIndex, _item.toLong())
                            _argIndex++
                        }
                    }
                    // Column positions are looked up by name once, before the row loop. The lookup
                    // throws if the result lacks any of these columns, so the query fails instead
                    // of reading the wrong column.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                    val _columnIndexOfOrder: Int = getColumnIndexOrThrow(stmt, "order")
                    val _columnIndexOfOrder2: Int = getColumnIndexOrThrow(stmt, "order2")
                    val _columnIndexOfBatch: Int = getColumnIndexOrThrow(stmt, "batch")
                    val _columnIndexOfScreens: Int = getColumnIndexOrThrow(stmt, "screens")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(stmt, "type")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(stmt, "title")
                    val _columnIndexOfMessage: Int = getColumnIndexOrThrow(stmt, "message")
                    val _columnIndexOfAction: Int = getColumnIndexOrThrow(stmt, "action")
                    val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(stmt, "actionUrl")
                    val _columnIndexOfAction2: Int = getColumnIndexOrThrow(stmt, "action2")
                    val _columnIndexOfActionUrl2: Int = getColumnIndexOrThrow(stmt, "actionUrl2")
                    val _columnIndexOfAssetUrl: Int = getColumnIndexOrThrow(stmt, "assetUrl")
                    val _columnIndexOfAssetPath: Int = getColumnIndexOrThrow(stmt, "assetPath")
                    val _columnIndexOfHeader: Int = getColumnIndexOrThrow(stmt, "header")
                    val _columnIndexOfHeaderColor: Int = getColumnIndexOrThrow(stmt, "headerColor")
                    val _columnIndexOfGoalNo: Int = getColumnIndexOrThrow(stmt, "goalNo")
                    val _columnIndexOfGoalTags: Int = getColumnIndexOrThrow(stmt, "goalTags")
                    val _columnIndexOfShowGoalTags: Int = getColumnIndexOrThrow(stmt, "showGoalTags")
                    val _columnIndexOfCached: Int = getColumnIndexOrThrow(stmt, "cached")
                    val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(stmt, "deleted")
                    val _columnIndexOfShown: Int = getColumnIndexOrThrow(stmt, "shown")
                    // One Post is added per row; a query with no matching rows returns an empty
                    // list.
                    return buildList() {
                        while (stmt.step()) {
                            val _tmpId: String
                            // The id is read with no null check, like screens, order and goalNo.
                            _tmpId = stmt.getText(_columnIndexOfId)
                            val _tmpOrder: Int
                            // The column is read as a Long and narrowed with toInt, which keeps
                            // only the low 32 bits of a value outside the Int range.
                            _tmpOrder = stmt.getLong(_columnIndexOfOrder).toInt()
                            val _tmpOrder2: Int
                            _tmpOrder2 = stmt.getLong(_columnIndexOfOrder2).toInt()
                            val _tmpBatch: String?
                            if (stmt.isNull(_columnIndexOfBatch)) {
                                // A SQL NULL in batch becomes a Kotlin null; the nullable text
                                // columns below follow the same pattern.
                                _tmpBatch = null
                            } else {
                                _tmpBatch = stmt.getText(_columnIndexOfBatch)
                            }
                            val _tmpScreens: String
                            _tmpScreens = stmt.getText(_columnIndexOfScreens)
                            val _tmpType: PostType
                            // A null type column is handed to parsePostType as null, and its
                            // result is stored as is.
                            _tmpType = DbConverters.parsePostType(if (stmt.isNull(_columnIndexOfType)) null else stmt.getText(_columnIndexOfType))
                            val _tmpTitle: String?
                            if (stmt.isNull(_columnIndexOfTitle)) {
                                _tmpTitle = null
                            } else {
                                _tmpTitle = stmt.getText(_columnIndexOfTitle)
                            }
                            val _tmpMessage: String?
                            if (stmt.isNull(_columnIndexOfMessage)) {
                                _tmpMessage = null
                            } else {
                                _tmpMessage = stmt.getText(_columnIndexOfMessage)
                            }
                            val _tmpAction: String?
                            if (stmt.isNull(_columnIndexOfAction)) {
                                _tmpAction = null
                            } else {
                                _tmpAction = stmt.getText(_columnIndexOfAction)
                            }
                            val _tmpActionUrl: String?
                            if (stmt.isNull(_columnIndexOfActionUrl)) {
                                _tmpActionUrl = null
                            } else {
                                _tmpActionUrl = stmt.getText(_columnIndexOfActionUrl)
                            }
                            val _tmpAction2: String?
                            if (stmt.isNull(_columnIndexOfAction2)) {
                                _tmpAction2 = null
                            } else {
                                _tmpAction2 = stmt.getText(_columnIndexOfAction2)
                            }
                            val _tmpActionUrl2: String?
                            if (stmt.isNull(_columnIndexOfActionUrl2)) {
                                _tmpActionUrl2 = null
                            } else {
                                _tmpActionUrl2 = stmt.getText(_columnIndexOfActionUrl2)
                            }
                            val _tmpAssetUrl: String?
                            if (stmt.isNull(_columnIndexOfAssetUrl)) {
                                _tmpAssetUrl = null
                            } else {
                                _tmpAssetUrl = stmt.getText(_columnIndexOfAssetUrl)
                            }
                            val _tmpAssetPath: String?
                            if (stmt.isNull(_columnIndexOfAssetPath)) {
                                _tmpAssetPath = null
                            } else {
                                _tmpAssetPath = stmt.getText(_columnIndexOfAssetPath)
                            }
                            val _tmpHeader: String?
                            if (stmt.isNull(_columnIndexOfHeader)) {
                                _tmpHeader = null
                            } else {
                                _tmpHeader = stmt.getText(_columnIndexOfHeader)
                            }
                            val _tmpHeaderColor: Long
                            // headerColor stays a full Long and is not narrowed, unlike order and
                            // goalNo.
                            _tmpHeaderColor = stmt.getLong(_columnIndexOfHeaderColor)
                            val _tmpGoalNo: Int
                            _tmpGoalNo = stmt.getLong(_columnIndexOfGoalNo).toInt()
                            val _tmpGoalTags: String?
                            if (stmt.isNull(_columnIndexOfGoalTags)) {
                                _tmpGoalTags = null
                            } else {
                                _tmpGoalTags = stmt.getText(_columnIndexOfGoalTags)
                            }
                            // The goalTags text, or null, is turned into a list of ints by
                            // DbConverters.
                            val _tmpGoalTags_1: List<Int> = DbConverters.parseIntList(_tmpGoalTags)
                            val _tmpShowGoalTags: Boolean
                            val _tmp: Int
                            _tmp = stmt.getLong(_columnIndexOfShowGoalTags).toInt()
                            // Any non-zero value counts as true, so 2 is true as well as 1.
                            _tmpShowGoalTags = _tmp != 0
                            val _item: Post
                            // Post is built from the 19 mapped columns; the remaining three are
                            // set on it afterward.
                            _item =
                                Post(_tmpId,_tmpOrder,_tmpOrder2,_tmpBatch,_tmpScreens,_tmpType,_tmpTitle,_tmpMessage,_tmpAction,_tmpActionUrl,_tmpAction2,_tmpActionUrl2,_tmpAssetUrl,_tmpAssetPath,_tmpHeader,_tmpHeaderColor,_tmpGoalNo,_tmpGoalTags_1,_tmpShowGoalTags)
                            // cached goes to pendingCount, deleted to isDirty and shown to
                            // revision. Because the WHERE clause keeps only cached = 1 and deleted
                            // = 0, every post from this query has pendingCount 1 and isDirty
                            // false.
                            _item.pendingCount = stmt.getLong(_columnIndexOfCached).toInt()
                            _item.isDirty = stmt.getLong(_columnIndexOfDeleted).toInt() != 0
                            _item.revision = stmt.getLong(_columnIndexOfShown).toInt()
                            add(_item)
                        }
                    }
                } finally {
                    // Closing in finally releases the statement even when a bind, lookup or read
                    // throws.
                    stmt.close()
                }
            }

        })
    }
}

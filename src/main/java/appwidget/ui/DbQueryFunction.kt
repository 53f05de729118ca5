/*
 * Bundles several unrelated callbacks into one function object whose behaviour is chosen by the
 * kind number. Kind 0 writes an accessibility description, kinds 1 to 6 write arg under the
 * donation_type key of an OrderedEntryMap, and the remaining kinds run SQL against a
 * SQLiteConnection. Every branch reads the same arg given at construction, so one instance always
 * performs the same action with the same value. The query branches share one shape: prepare a
 * statement, bind arg, resolve column indices by name, step through rows, build Post or SyncInfo
 * objects, then close the statement in a finally block. The caller must pass a p1 whose type fits
 * the chosen kind.
 */
package appwidget.ui

import androidx.compose.ui.semantics.Role
import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.contentDescription
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.db.update.SyncInfo
import app.donations.navigation.OrderedEntryMap
import com.samsung.sree.db.DbConverters
import com.samsung.sree.post.domain.model.PostType
import post.entity.Post
import kotlin.Pair
/**
 * arg and kind are fixed when the instance is built and never change, so the object can be passed
 * around as a plain (Any?) -> Any? and invoked many times, each call reusing the same arg. Any
 * kind other than 0 through 13 reaches the last branch, which reads a SyncInfo row. The declared
 * return type is Any?, so callers must know which type to cast the result to.
 */
class DbQueryFunction(val arg: String?, val kind: Int) : (Any?) -> Any? {
    /**
     * Picks one behaviour by kind, with arg bound at construction and p1 cast to the type that
     * branch needs, so a p1 of the wrong type throws ClassCastException. The result type depends
     * on kind: Unit, Post?, MutableList<Post> or SyncInfo?.
     */
    override fun invoke(p1: Any?) = when(kind) {
        // Kind 0 only sets a semantics property on the receiver and needs p1 to be a
        // SemanticsPropertyReceiver, the receiver type used by Glance semantics blocks.
        0 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "$arg, ${Role.Button}"
            Unit
        }
        // Kind 1 writes arg under donation_type even when arg is null, which hands null to
        // entries.put. The trailing Unit discards whatever put returns, so the caller always gets
        // Unit back.
        1 -> { (p1 as OrderedEntryMap).entries.put("donation_type", arg); Unit }
        // Kind 2 guards the write, so a null arg leaves entries untouched instead of storing null
        // under donation_type.
        2 -> { if (arg != null) { (p1 as OrderedEntryMap).entries.put("donation_type", arg) }; Unit }
        // Kind 3 behaves exactly like kind 2 and writes only for a non-null arg.
        3 -> { if (arg != null) { (p1 as OrderedEntryMap).entries.put("donation_type", arg) }; Unit }
        // Kinds 4, 5 and 6 repeat kind 1 with no null check, so each of them forwards a null arg
        // to entries.put.
        4 -> { (p1 as OrderedEntryMap).entries.put("donation_type", arg); Unit }
        5 -> { (p1 as OrderedEntryMap).entries.put("donation_type", arg); Unit }
        6 -> { (p1 as OrderedEntryMap).entries.put("donation_type", arg); Unit }
        // Kind 7 looks up one post by id, counting only rows with cached equal to 1 and deleted
        // equal to 0. It returns a Post, or null when nothing matches.
        7 -> {
            val p2 = p1 as SQLiteConnection
            // With id bound to arg, a row comes back only if all three conditions hold. For
            // example, a row with the right id but deleted = 1 is skipped, and the branch returns
            // null.
            val _sql: String = "SELECT * FROM post WHERE id = ? and cached = 1 and deleted = 0"
            // The statement is prepared before the try block. A failure in prepare therefore
            // throws with nothing to close, while every later failure still reaches the close in
            // finally.
            val _stmt: SQLiteStatement = p2.prepare(_sql)
            try {
                // SQL comparisons with NULL are never true. Binding null for a null arg therefore
                // makes the query match no rows, and the branch returns null rather than throwing.
                if (arg == null) {
                  _stmt.bindNull(1)
                } else {
                  _stmt.bindText(1, arg)
                }
                // Indices are looked up by column name rather than assumed by position, because
                // SELECT * yields columns in table order. getColumnIndexOrThrow throws if a name
                // is absent, so a table lacking any of these columns fails here, before any row is
                // read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfOrder2: Int = getColumnIndexOrThrow(_stmt, "order2")
                val _columnIndexOfBatch: Int = getColumnIndexOrThrow(_stmt, "batch")
                val _columnIndexOfScreens: Int = getColumnIndexOrThrow(_stmt, "screens")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
                val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(_stmt, "actionUrl")
                val _columnIndexOfAction2: Int = getColumnIndexOrThrow(_stmt, "action2")
                val _columnIndexOfActionUrl2: Int = getColumnIndexOrThrow(_stmt, "actionUrl2")
                val _columnIndexOfAssetUrl: Int = getColumnIndexOrThrow(_stmt, "assetUrl")
                val _columnIndexOfAssetPath: Int = getColumnIndexOrThrow(_stmt, "assetPath")
                val _columnIndexOfHeader: Int = getColumnIndexOrThrow(_stmt, "header")
                val _columnIndexOfHeaderColor: Int = getColumnIndexOrThrow(_stmt, "headerColor")
                val _columnIndexOfGoalNo: Int = getColumnIndexOrThrow(_stmt, "goalNo")
                val _columnIndexOfGoalTags: Int = getColumnIndexOrThrow(_stmt, "goalTags")
                val _columnIndexOfShowGoalTags: Int = getColumnIndexOrThrow(_stmt, "showGoalTags")
                val _columnIndexOfCached: Int = getColumnIndexOrThrow(_stmt, "cached")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfShown: Int = getColumnIndexOrThrow(_stmt, "shown")
                // step is called only once, so if several rows shared the id, only the first row
                // the database returns becomes the Post.
                val _result: Post? = if (_stmt.step()) {
                  val _item: Post
                  val _tmpId: String
                  // id and screens are read without a null check, so this mapping relies on those
                  // columns holding text in every matching row.
                  _tmpId = _stmt.getText(_columnIndexOfId)
                  val _tmpOrder: Int
                  // getLong returns a 64-bit value and toInt keeps its low 32 bits. Values inside
                  // the Int range pass unchanged, while a stored 4294967297 would become 1.
                  _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                  val _tmpOrder2: Int
                  _tmpOrder2 = _stmt.getLong(_columnIndexOfOrder2).toInt()
                  val _tmpBatch: String?
                  if (_stmt.isNull(_columnIndexOfBatch)) {
                    _tmpBatch = null
                  } else {
                    _tmpBatch = _stmt.getText(_columnIndexOfBatch)
                  }
                  val _tmpScreens: String
                  _tmpScreens = _stmt.getText(_columnIndexOfScreens)
                  val _tmpType: String?
                  if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                  } else {
                    _tmpType = _stmt.getText(_columnIndexOfType)
                  }
                  // The raw type text, possibly null, is converted by DbConverters.parsePostType.
                  // Its result is nullable here and is forced non-null when the Post is built.
                  val _tmpType_1: PostType? = DbConverters.parsePostType(_tmpType)
                  val _tmpTitle: String?
                  if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                  } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                  }
                  val _tmpMessage: String?
                  if (_stmt.isNull(_columnIndexOfMessage)) {
                    _tmpMessage = null
                  } else {
                    _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                  }
                  val _tmpAction: String?
                  if (_stmt.isNull(_columnIndexOfAction)) {
                    _tmpAction = null
                  } else {
                    _tmpAction = _stmt.getText(_columnIndexOfAction)
                  }
                  val _tmpActionUrl: String?
                  if (_stmt.isNull(_columnIndexOfActionUrl)) {
                    _tmpActionUrl = null
                  } else {
                    _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
                  }
                  val _tmpAction2: String?
                  if (_stmt.isNull(_columnIndexOfAction2)) {
                    _tmpAction2 = null
                  } else {
                    _tmpAction2 = _stmt.getText(_columnIndexOfAction2)
                  }
                  val _tmpActionUrl2: String?
                  if (_stmt.isNull(_columnIndexOfActionUrl2)) {
                    _tmpActionUrl2 = null
                  } else {
                    _tmpActionUrl2 = _stmt.getText(_columnIndexOfActionUrl2)
                  }
                  val _tmpAssetUrl: String?
                  if (_stmt.isNull(_columnIndexOfAssetUrl)) {
                    _tmpAssetUrl = null
                  } else {
                    _tmpAssetUrl = _stmt.getText(_columnIndexOfAssetUrl)
                  }
                  val _tmpAssetPath: String?
                  if (_stmt.isNull(_columnIndexOfAssetPath)) {
                    _tmpAssetPath = null
                  } else {
                    _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath)
                  }
                  val _tmpHeader: String?
                  if (_stmt.isNull(_columnIndexOfHeader)) {
                    _tmpHeader = null
                  } else {
                    _tmpHeader = _stmt.getText(_columnIndexOfHeader)
                  }
                  val _tmpHeaderColor: Long
                  // headerColor is kept as the full Long, unlike the Int columns, so none of its
                  // bits are dropped.
                  _tmpHeaderColor = _stmt.getLong(_columnIndexOfHeaderColor)
                  val _tmpGoalNo: Int
                  _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt()
                  val _tmpGoalTags: String?
                  if (_stmt.isNull(_columnIndexOfGoalTags)) {
                    _tmpGoalTags = null
                  } else {
                    _tmpGoalTags = _stmt.getText(_columnIndexOfGoalTags)
                  }
                  // The goalTags text, or null when the column is NULL, goes to
                  // DbConverters.parseIntList. By its declared type, that call returns a non-null
                  // List<Int>.
                  val _tmpGoalTags_1: List<Int> = DbConverters.parseIntList(_tmpGoalTags)
                  val _tmpShowGoalTags: Boolean
                  val _tmp: Int
                  _tmp = _stmt.getLong(_columnIndexOfShowGoalTags).toInt()
                  // Any non-zero stored value counts as true, so 1 and 2 both give true and only 0
                  // gives false.
                  _tmpShowGoalTags = _tmp != 0
                  // Arguments are passed by position, so their order must match the Post
                  // constructor exactly. The !! on the converted type throws NullPointerException
                  // when parsePostType returns null, which aborts the whole call; the finally
                  // block still closes the statement.
                  _item = Post(_tmpId,_tmpOrder,_tmpOrder2,_tmpBatch,_tmpScreens,_tmpType_1!!,_tmpTitle,_tmpMessage,_tmpAction,_tmpActionUrl,_tmpAction2,_tmpActionUrl2,_tmpAssetUrl,_tmpAssetPath,_tmpHeader,_tmpHeaderColor,_tmpGoalNo,_tmpGoalTags_1,_tmpShowGoalTags).apply {
                    // Three more columns are assigned after construction inside apply.
                    // pendingCount receives the cached column, isDirty is true when deleted is
                    // non-zero, and revision receives the shown column, each narrowed to Int like
                    // the fields above.
                    pendingCount = _stmt.getLong(_columnIndexOfCached).toInt()
                    isDirty = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
                    revision = _stmt.getLong(_columnIndexOfShown).toInt()
                  }
                  _item
                } else {
                  // No row means null, so callers of kind 7 must handle that case.
                  null
                }
                // _result is the value of the try expression and so of the whole branch. The
                // finally block runs after it is computed and does not change it.
                _result
              } finally {
                // Closing in finally releases the prepared statement on the success path and also
                // when any read or conversion above throws.
                _stmt.close()
              }
        }
        // Kind 8 collects every post whose screens text contains arg in square brackets, with no
        // filter on cached or deleted. It returns the posts as a MutableList<Post>.
        8 -> {
            val p2 = p1 as SQLiteConnection
            // The pattern is built as an opening bracket, then arg, then a closing bracket, so arg
            // home searches for [home]. A screens value of [home][feed] matches because instr
            // returns a position above 0, while [homepage] does not, since the closing bracket
            // must follow directly; one screen name therefore never matches inside a longer one.
            val _sql: String = "SELECT * FROM post WHERE instr(screens, '[' || ? || ']') > 0"
            val _stmt: SQLiteStatement = p2.prepare(_sql)
            try {
                // A null arg makes the concatenation NULL, so instr yields NULL and the comparison
                // fails for every row. The branch then returns an empty list.
                if (arg == null) {
                  _stmt.bindNull(1)
                } else {
                  _stmt.bindText(1, arg)
                }
                // These are the same column lookups as in kind 7, so a missing column throws here,
                // before the loop starts.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfOrder2: Int = getColumnIndexOrThrow(_stmt, "order2")
                val _columnIndexOfBatch: Int = getColumnIndexOrThrow(_stmt, "batch")
                val _columnIndexOfScreens: Int = getColumnIndexOrThrow(_stmt, "screens")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
                val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(_stmt, "actionUrl")
                val _columnIndexOfAction2: Int = getColumnIndexOrThrow(_stmt, "action2")
                val _columnIndexOfActionUrl2: Int = getColumnIndexOrThrow(_stmt, "actionUrl2")
                val _columnIndexOfAssetUrl: Int = getColumnIndexOrThrow(_stmt, "assetUrl")
                val _columnIndexOfAssetPath: Int = getColumnIndexOrThrow(_stmt, "assetPath")
                val _columnIndexOfHeader: Int = getColumnIndexOrThrow(_stmt, "header")
                val _columnIndexOfHeaderColor: Int = getColumnIndexOrThrow(_stmt, "headerColor")
                val _columnIndexOfGoalNo: Int = getColumnIndexOrThrow(_stmt, "goalNo")
                val _columnIndexOfGoalTags: Int = getColumnIndexOrThrow(_stmt, "goalTags")
                val _columnIndexOfShowGoalTags: Int = getColumnIndexOrThrow(_stmt, "showGoalTags")
                val _columnIndexOfCached: Int = getColumnIndexOrThrow(_stmt, "cached")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfShown: Int = getColumnIndexOrThrow(_stmt, "shown")
                // The list starts empty and is returned as is when no row matches, so kind 8 never
                // returns null.
                val _result: MutableList<Post> = mutableListOf()
                // step advances one row per call and returns false after the last, so each pass of
                // the loop maps exactly one row.
                while (_stmt.step()) {
                  val _item: Post
                  val _tmpId: String
                  // As in kind 7, id and screens are read without a null check.
                  _tmpId = _stmt.getText(_columnIndexOfId)
                  val _tmpOrder: Int
                  _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                  val _tmpOrder2: Int
                  _tmpOrder2 = _stmt.getLong(_columnIndexOfOrder2).toInt()
                  val _tmpBatch: String?
                  if (_stmt.isNull(_columnIndexOfBatch)) {
                    _tmpBatch = null
                  } else {
                    _tmpBatch = _stmt.getText(_columnIndexOfBatch)
                  }
                  val _tmpScreens: String
                  _tmpScreens = _stmt.getText(_columnIndexOfScreens)
                  val _tmpType: String?
                  if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                  } else {
                    _tmpType = _stmt.getText(_columnIndexOfType)
                  }
                  // The converted type is nullable here. The !! below throws if any row's type
                  // converts to null, and the rows already collected are discarded.
                  val _tmpType_1: PostType? = DbConverters.parsePostType(_tmpType)
                  val _tmpTitle: String?
                  if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                  } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                  }
                  val _tmpMessage: String?
                  if (_stmt.isNull(_columnIndexOfMessage)) {
                    _tmpMessage = null
                  } else {
                    _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                  }
                  val _tmpAction: String?
                  if (_stmt.isNull(_columnIndexOfAction)) {
                    _tmpAction = null
                  } else {
                    _tmpAction = _stmt.getText(_columnIndexOfAction)
                  }
                  val _tmpActionUrl: String?
                  if (_stmt.isNull(_columnIndexOfActionUrl)) {
                    _tmpActionUrl = null
                  } else {
                    _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
                  }
                  val _tmpAction2: String?
                  if (_stmt.isNull(_columnIndexOfAction2)) {
                    _tmpAction2 = null
                  } else {
                    _tmpAction2 = _stmt.getText(_columnIndexOfAction2)
                  }
                  val _tmpActionUrl2: String?
                  if (_stmt.isNull(_columnIndexOfActionUrl2)) {
                    _tmpActionUrl2 = null
                  } else {
                    _tmpActionUrl2 = _stmt.getText(_columnIndexOfActionUrl2)
                  }
                  val _tmpAssetUrl: String?
                  if (_stmt.isNull(_columnIndexOfAssetUrl)) {
                    _tmpAssetUrl = null
                  } else {
                    _tmpAssetUrl = _stmt.getText(_columnIndexOfAssetUrl)
                  }
                  val _tmpAssetPath: String?
                  if (_stmt.isNull(_columnIndexOfAssetPath)) {
                    _tmpAssetPath = null
                  } else {
                    _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath)
                  }
                  val _tmpHeader: String?
                  if (_stmt.isNull(_columnIndexOfHeader)) {
                    _tmpHeader = null
                  } else {
                    _tmpHeader = _stmt.getText(_columnIndexOfHeader)
                  }
                  val _tmpHeaderColor: Long
                  _tmpHeaderColor = _stmt.getLong(_columnIndexOfHeaderColor)
                  val _tmpGoalNo: Int
                  _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt()
                  val _tmpGoalTags: String?
                  if (_stmt.isNull(_columnIndexOfGoalTags)) {
                    _tmpGoalTags = null
                  } else {
                    _tmpGoalTags = _stmt.getText(_columnIndexOfGoalTags)
                  }
                  val _tmpGoalTags_1: List<Int> = DbConverters.parseIntList(_tmpGoalTags)
                  val _tmpShowGoalTags: Boolean
                  val _tmp: Int
                  _tmp = _stmt.getLong(_columnIndexOfShowGoalTags).toInt()
                  _tmpShowGoalTags = _tmp != 0
                  // The Post is built exactly as in kind 7, including the !! on the type, so one
                  // row that fails to convert makes the whole call throw rather than skipping that
                  // row.
                  _item = Post(_tmpId,_tmpOrder,_tmpOrder2,_tmpBatch,_tmpScreens,_tmpType_1!!,_tmpTitle,_tmpMessage,_tmpAction,_tmpActionUrl,_tmpAction2,_tmpActionUrl2,_tmpAssetUrl,_tmpAssetPath,_tmpHeader,_tmpHeaderColor,_tmpGoalNo,_tmpGoalTags_1,_tmpShowGoalTags).apply {
                    pendingCount = _stmt.getLong(_columnIndexOfCached).toInt()
                    isDirty = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
                    revision = _stmt.getLong(_columnIndexOfShown).toInt()
                  }
                  // Rows are appended in the order the database returns them. The query has no
                  // ORDER BY, so the order is not defined by SQL.
                  _result.add(_item)
                }
                _result
              } finally {
                // The statement is closed whether the loop completes or a row fails to map.
                _stmt.close()
              }
        }
        // Kind 9 combines both filters: the same bracketed screens match as kind 8, limited to
        // rows with cached = 1 and deleted = 0.
        9 -> {
            val p2 = p1 as SQLiteConnection
            // For example, with arg home, a row with screens [home] but cached = 0 is excluded
            // here, though kind 8 would return it.
            val _sql: String = "SELECT * FROM post WHERE cached = 1 and deleted = 0 and instr(screens, '[' || ? || ']') > 0"
            val _stmt: SQLiteStatement = p2.prepare(_sql)
            try {
                // A null arg again gives an empty list, because the bracket concatenation becomes
                // NULL.
                if (arg == null) {
                  _stmt.bindNull(1)
                } else {
                  _stmt.bindText(1, arg)
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfOrder2: Int = getColumnIndexOrThrow(_stmt, "order2")
                val _columnIndexOfBatch: Int = getColumnIndexOrThrow(_stmt, "batch")
                val _columnIndexOfScreens: Int = getColumnIndexOrThrow(_stmt, "screens")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
                val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(_stmt, "actionUrl")
                val _columnIndexOfAction2: Int = getColumnIndexOrThrow(_stmt, "action2")
                val _columnIndexOfActionUrl2: Int = getColumnIndexOrThrow(_stmt, "actionUrl2")
                val _columnIndexOfAssetUrl: Int = getColumnIndexOrThrow(_stmt, "assetUrl")
                val _columnIndexOfAssetPath: Int = getColumnIndexOrThrow(_stmt, "assetPath")
                val _columnIndexOfHeader: Int = getColumnIndexOrThrow(_stmt, "header")
                val _columnIndexOfHeaderColor: Int = getColumnIndexOrThrow(_stmt, "headerColor")
                val _columnIndexOfGoalNo: Int = getColumnIndexOrThrow(_stmt, "goalNo")
                val _columnIndexOfGoalTags: Int = getColumnIndexOrThrow(_stmt, "goalTags")
                val _columnIndexOfShowGoalTags: Int = getColumnIndexOrThrow(_stmt, "showGoalTags")
                val _columnIndexOfCached: Int = getColumnIndexOrThrow(_stmt, "cached")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfShown: Int = getColumnIndexOrThrow(_stmt, "shown")
                // An empty list, not null, comes back when nothing matches.
                val _result: MutableList<Post> = mutableListOf()
                while (_stmt.step()) {
                  val _item: Post
                  val _tmpId: String
                  _tmpId = _stmt.getText(_columnIndexOfId)
                  val _tmpOrder: Int
                  _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                  val _tmpOrder2: Int
                  _tmpOrder2 = _stmt.getLong(_columnIndexOfOrder2).toInt()
                  val _tmpBatch: String?
                  if (_stmt.isNull(_columnIndexOfBatch)) {
                    _tmpBatch = null
                  } else {
                    _tmpBatch = _stmt.getText(_columnIndexOfBatch)
                  }
                  val _tmpScreens: String
                  _tmpScreens = _stmt.getText(_columnIndexOfScreens)
                  val _tmpType: String?
                  if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                  } else {
                    _tmpType = _stmt.getText(_columnIndexOfType)
                  }
                  // As in the other branches, a type that converts to null makes the !! in the
                  // constructor call throw.
                  val _tmpType_1: PostType? = DbConverters.parsePostType(_tmpType)
                  val _tmpTitle: String?
                  if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                  } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                  }
                  val _tmpMessage: String?
                  if (_stmt.isNull(_columnIndexOfMessage)) {
                    _tmpMessage = null
                  } else {
                    _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                  }
                  val _tmpAction: String?
                  if (_stmt.isNull(_columnIndexOfAction)) {
                    _tmpAction = null
                  } else {
                    _tmpAction = _stmt.getText(_columnIndexOfAction)
                  }
                  val _tmpActionUrl: String?
                  if (_stmt.isNull(_columnIndexOfActionUrl)) {
                    _tmpActionUrl = null
                  } else {
                    _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
                  }
                  val _tmpAction2: String?
                  if (_stmt.isNull(_columnIndexOfAction2)) {
                    _tmpAction2 = null
                  } else {
                    _tmpAction2 = _stmt.getText(_columnIndexOfAction2)
                  }
                  val _tmpActionUrl2: String?
                  if (_stmt.isNull(_columnIndexOfActionUrl2)) {
                    _tmpActionUrl2 = null
                  } else {
                    _tmpActionUrl2 = _stmt.getText(_columnIndexOfActionUrl2)
                  }
                  val _tmpAssetUrl: String?
                  if (_stmt.isNull(_columnIndexOfAssetUrl)) {
                    _tmpAssetUrl = null
                  } else {
                    _tmpAssetUrl = _stmt.getText(_columnIndexOfAssetUrl)
                  }
                  val _tmpAssetPath: String?
                  if (_stmt.isNull(_columnIndexOfAssetPath)) {
                    _tmpAssetPath = null
                  } else {
                    _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath)
                  }
                  val _tmpHeader: String?
                  if (_stmt.isNull(_columnIndexOfHeader)) {
                    _tmpHeader = null
                  } else {
                    _tmpHeader = _stmt.getText(_columnIndexOfHeader)
                  }
                  val _tmpHeaderColor: Long
                  _tmpHeaderColor = _stmt.getLong(_columnIndexOfHeaderColor)
                  val _tmpGoalNo: Int
                  _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt()
                  val _tmpGoalTags: String?
                  if (_stmt.isNull(_columnIndexOfGoalTags)) {
                    _tmpGoalTags = null
                  } else {
                    _tmpGoalTags = _stmt.getText(_columnIndexOfGoalTags)
                  }
                  val _tmpGoalTags_1: List<Int> = DbConverters.parseIntList(_tmpGoalTags)
                  val _tmpShowGoalTags: Boolean
                  val _tmp: Int
                  _tmp = _stmt.getLong(_columnIndexOfShowGoalTags).toInt()
                  _tmpShowGoalTags = _tmp != 0
                  // Each row is mapped to a Post with the same constructor order and the same
                  // apply block as kinds 7 and 8.
                  _item = Post(_tmpId,_tmpOrder,_tmpOrder2,_tmpBatch,_tmpScreens,_tmpType_1!!,_tmpTitle,_tmpMessage,_tmpAction,_tmpActionUrl,_tmpAction2,_tmpActionUrl2,_tmpAssetUrl,_tmpAssetPath,_tmpHeader,_tmpHeaderColor,_tmpGoalNo,_tmpGoalTags_1,_tmpShowGoalTags).apply {
                    pendingCount = _stmt.getLong(_columnIndexOfCached).toInt()
                    isDirty = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
                    revision = _stmt.getLong(_columnIndexOfShown).toInt()
                  }
                  _result.add(_item)
                }
                _result
              } finally {
                // The statement is closed in finally for this branch as well.
                _stmt.close()
              }
        }
        // Kind 10 drops the cached filter of kind 9 and keeps only deleted = 0, so it returns
        // every non-deleted post that matches the screen.
        10 -> {
            val p2 = p1 as SQLiteConnection
            // For arg home, a row with screens [home], cached = 0 and deleted = 0 is returned here
            // but not by kind 9. Setting deleted = 1 on that row excludes it from both.
            val _sql: String = "SELECT * FROM post WHERE deleted = 0 and instr(screens, '[' || ? || ']') > 0"
            val _stmt: SQLiteStatement = p2.prepare(_sql)
            try {
                // A null arg yields no rows, as in kinds 8 and 9.
                if (arg == null) {
                  _stmt.bindNull(1)
                } else {
                  _stmt.bindText(1, arg)
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfOrder2: Int = getColumnIndexOrThrow(_stmt, "order2")
                val _columnIndexOfBatch: Int = getColumnIndexOrThrow(_stmt, "batch")
                val _columnIndexOfScreens: Int = getColumnIndexOrThrow(_stmt, "screens")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
                val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(_stmt, "actionUrl")
                val _columnIndexOfAction2: Int = getColumnIndexOrThrow(_stmt, "action2")
                val _columnIndexOfActionUrl2: Int = getColumnIndexOrThrow(_stmt, "actionUrl2")
                val _columnIndexOfAssetUrl: Int = getColumnIndexOrThrow(_stmt, "assetUrl")
                val _columnIndexOfAssetPath: Int = getColumnIndexOrThrow(_stmt, "assetPath")
                val _columnIndexOfHeader: Int = getColumnIndexOrThrow(_stmt, "header")
                val _columnIndexOfHeaderColor: Int = getColumnIndexOrThrow(_stmt, "headerColor")
                val _columnIndexOfGoalNo: Int = getColumnIndexOrThrow(_stmt, "goalNo")
                val _columnIndexOfGoalTags: Int = getColumnIndexOrThrow(_stmt, "goalTags")
                val _columnIndexOfShowGoalTags: Int = getColumnIndexOrThrow(_stmt, "showGoalTags")
                val _columnIndexOfCached: Int = getColumnIndexOrThrow(_stmt, "cached")
                val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfShown: Int = getColumnIndexOrThrow(_stmt, "shown")
                // The result starts empty and stays empty if no row matches.
                val _result: MutableList<Post> = mutableListOf()
                while (_stmt.step()) {
                  val _item: Post
                  val _tmpId: String
                  _tmpId = _stmt.getText(_columnIndexOfId)
                  val _tmpOrder: Int
                  _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                  val _tmpOrder2: Int
                  _tmpOrder2 = _stmt.getLong(_columnIndexOfOrder2).toInt()
                  val _tmpBatch: String?
                  if (_stmt.isNull(_columnIndexOfBatch)) {
                    _tmpBatch = null
                  } else {
                    _tmpBatch = _stmt.getText(_columnIndexOfBatch)
                  }
                  val _tmpScreens: String
                  _tmpScreens = _stmt.getText(_columnIndexOfScreens)
                  val _tmpType: String?
                  if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                  } else {
                    _tmpType = _stmt.getText(_columnIndexOfType)
                  }
                  val _tmpType_1: PostType? = DbConverters.parsePostType(_tmpType)
                  val _tmpTitle: String?
                  if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                  } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                  }
                  val _tmpMessage: String?
                  if (_stmt.isNull(_columnIndexOfMessage)) {
                    _tmpMessage = null
                  } else {
                    _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                  }
                  val _tmpAction: String?
                  if (_stmt.isNull(_columnIndexOfAction)) {
                    _tmpAction = null
                  } else {
                    _tmpAction = _stmt.getText(_columnIndexOfAction)
                  }
                  val _tmpActionUrl: String?
                  if (_stmt.isNull(_columnIndexOfActionUrl)) {
                    _tmpActionUrl = null
                  } else {
                    _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
                  }
                  val _tmpAction2: String?
                  if (_stmt.isNull(_columnIndexOfAction2)) {
                    _tmpAction2 = null
                  } else {
                    _tmpAction2 = _stmt.getText(_columnIndexOfAction2)
                  }
                  val _tmpActionUrl2: String?
                  if (_stmt.isNull(_columnIndexOfActionUrl2)) {
                    _tmpActionUrl2 = null
                  } else {
                    _tmpActionUrl2 = _stmt.getText(_columnIndexOfActionUrl2)
                  }
                  val _tmpAssetUrl: String?
                  if (_stmt.isNull(_columnIndexOfAssetUrl)) {
                    _tmpAssetUrl = null
                  } else {
                    _tmpAssetUrl = _stmt.getText(_columnIndexOfAssetUrl)
                  }
                  val _tmpAssetPath: String?
                  if (_stmt.isNull(_columnIndexOfAssetPath)) {
                    _tmpAssetPath = null
                  } else {
                    _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath)
                  }
                  val _tmpHeader: String?
                  if (_stmt.isNull(_columnIndexOfHeader)) {
                    _tmpHeader = null
                  } else {
                    _tmpHeader = _stmt.getText(_columnIndexOfHeader)
                  }
                  val _tmpHeaderColor: Long
                  _tmpHeaderColor = _stmt.getLong(_columnIndexOfHeaderColor)
                  val _tmpGoalNo: Int
                  _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt()
                  val _tmpGoalTags: String?
                  if (_stmt.isNull(_columnIndexOfGoalTags)) {
                    _tmpGoalTags = null
                  } else {
                    _tmpGoalTags = _stmt.getText(_columnIndexOfGoalTags)
                  }
                  val _tmpGoalTags_1: List<Int> = DbConverters.parseIntList(_tmpGoalTags)
                  val _tmpShowGoalTags: Boolean
                  val _tmp: Int
                  _tmp = _stmt.getLong(_columnIndexOfShowGoalTags).toInt()
                  _tmpShowGoalTags = _tmp != 0
                  // The same positional constructor call and post-construction assignments are
                  // used here. Any change to the Post constructor means updating this call in all
                  // five places that map a post row.
                  _item = Post(_tmpId,_tmpOrder,_tmpOrder2,_tmpBatch,_tmpScreens,_tmpType_1!!,_tmpTitle,_tmpMessage,_tmpAction,_tmpActionUrl,_tmpAction2,_tmpActionUrl2,_tmpAssetUrl,_tmpAssetPath,_tmpHeader,_tmpHeaderColor,_tmpGoalNo,_tmpGoalTags_1,_tmpShowGoalTags).apply {
                    pendingCount = _stmt.getLong(_columnIndexOfCached).toInt()
                    isDirty = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
                    revision = _stmt.getLong(_columnIndexOfShown).toInt()
                  }
                  _result.add(_item)
                }
                _result
              } finally {
                // The statement is closed in finally whether mapping succeeds or throws.
                _stmt.close()
              }
        }
        // Kind 11 delegates to searchPosts, which matches arg as a substring of title, message or
        // id.
        11 -> searchPosts(p1 as SQLiteConnection)
        // Kind 12 reads a single SyncInfo row by id through findSyncInfo.
        12 -> findSyncInfo(p1 as SQLiteConnection)
        // Kind 13 resets lastSuccessful to 0 on the SyncInfo row whose id is arg, then returns
        // Unit. A later kind 12 read of the same id gives lastSuccessful = false, because the
        // reader treats only non-zero values as true.
        13 -> {
            val _argIndex = 1
            // Only lastSuccessful changes; the other SyncInfo columns keep their values.
            val _sql: String = "UPDATE SyncInfo SET lastSuccessful=0 WHERE id=?"
            // The statement is prepared outside try, so only failures after prepare reach the
            // close in finally.
            val _stmt = (p1 as SQLiteConnection).prepare(_sql)
            try {
                // arg must be non-null here, because !! throws NullPointerException for a null
                // arg. Since this happens inside try, the statement is still closed.
                _stmt.bindText(_argIndex, arg!!)
                // A single step runs the update. Its Boolean result is not checked, so an id that
                // matches no row changes nothing and raises no error.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        // Kind 14 runs the same query and mapping as kind 12, so both kinds give equal results for
        // the same arg.
        else -> findSyncInfoRow(p1 as SQLiteConnection)
    }

    /**
     * Searches non-deleted posts whose title, message or id contains arg anywhere, and returns
     * them as a list that is empty when nothing matches. It reads arg from the instance, not from
     * a parameter.
     */
    private fun searchPosts(p2: SQLiteConnection): MutableList<Post> {
        // Each LIKE wraps arg in % on both sides for a substring match, and SQLite's LIKE ignores
        // case for ASCII letters by default, so arg rain matches a title Rainforest. The
        // characters % and _ inside arg act as LIKE wildcards. The table is written Post here and
        // post elsewhere, which SQLite treats as the same name.
        val _sql: String = "SELECT * FROM Post WHERE deleted=0 AND (title LIKE '%' || ? || '%' OR message LIKE '%' || ? || '%'OR id LIKE '%' || ? || '%')"
        val _stmt: SQLiteStatement = p2.prepare(_sql)
        // The query has three placeholders, one per LIKE, and each must be bound separately even
        // though all receive the same arg. _argIndex walks from 1 to 3.
        var _argIndex = 1
        return try {
          // With a null arg every pattern becomes NULL, so no LIKE is true and the result is an
          // empty list.
          if (arg == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, arg)
          }
          _argIndex = 2
          if (arg == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, arg)
          }
          _argIndex = 3
          if (arg == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, arg)
          }
          // Columns are looked up by name, as in the screen queries, so a missing column throws
          // before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
          val _columnIndexOfOrder2: Int = getColumnIndexOrThrow(_stmt, "order2")
          val _columnIndexOfBatch: Int = getColumnIndexOrThrow(_stmt, "batch")
          val _columnIndexOfScreens: Int = getColumnIndexOrThrow(_stmt, "screens")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
          val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
          val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(_stmt, "actionUrl")
          val _columnIndexOfAction2: Int = getColumnIndexOrThrow(_stmt, "action2")
          val _columnIndexOfActionUrl2: Int = getColumnIndexOrThrow(_stmt, "actionUrl2")
          val _columnIndexOfAssetUrl: Int = getColumnIndexOrThrow(_stmt, "assetUrl")
          val _columnIndexOfAssetPath: Int = getColumnIndexOrThrow(_stmt, "assetPath")
          val _columnIndexOfHeader: Int = getColumnIndexOrThrow(_stmt, "header")
          val _columnIndexOfHeaderColor: Int = getColumnIndexOrThrow(_stmt, "headerColor")
          val _columnIndexOfGoalNo: Int = getColumnIndexOrThrow(_stmt, "goalNo")
          val _columnIndexOfGoalTags: Int = getColumnIndexOrThrow(_stmt, "goalTags")
          val _columnIndexOfShowGoalTags: Int = getColumnIndexOrThrow(_stmt, "showGoalTags")
          val _columnIndexOfCached: Int = getColumnIndexOrThrow(_stmt, "cached")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
          val _columnIndexOfShown: Int = getColumnIndexOrThrow(_stmt, "shown")
          val _result: MutableList<Post> = mutableListOf()
          // Rows are mapped one per step until step returns false.
          while (_stmt.step()) {
            val _item: Post
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpOrder: Int
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
            val _tmpOrder2: Int
            _tmpOrder2 = _stmt.getLong(_columnIndexOfOrder2).toInt()
            val _tmpBatch: String?
            if (_stmt.isNull(_columnIndexOfBatch)) {
              _tmpBatch = null
            } else {
              _tmpBatch = _stmt.getText(_columnIndexOfBatch)
            }
            val _tmpScreens: String
            _tmpScreens = _stmt.getText(_columnIndexOfScreens)
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            // A type that parses to null makes the !! below throw, and the search fails as a
            // whole.
            val _tmpType_1: PostType? = DbConverters.parsePostType(_tmpType)
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
            val _tmpMessage: String?
            if (_stmt.isNull(_columnIndexOfMessage)) {
              _tmpMessage = null
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfMessage)
            }
            val _tmpAction: String?
            if (_stmt.isNull(_columnIndexOfAction)) {
              _tmpAction = null
            } else {
              _tmpAction = _stmt.getText(_columnIndexOfAction)
            }
            val _tmpActionUrl: String?
            if (_stmt.isNull(_columnIndexOfActionUrl)) {
              _tmpActionUrl = null
            } else {
              _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
            }
            val _tmpAction2: String?
            if (_stmt.isNull(_columnIndexOfAction2)) {
              _tmpAction2 = null
            } else {
              _tmpAction2 = _stmt.getText(_columnIndexOfAction2)
            }
            val _tmpActionUrl2: String?
            if (_stmt.isNull(_columnIndexOfActionUrl2)) {
              _tmpActionUrl2 = null
            } else {
              _tmpActionUrl2 = _stmt.getText(_columnIndexOfActionUrl2)
            }
            val _tmpAssetUrl: String?
            if (_stmt.isNull(_columnIndexOfAssetUrl)) {
              _tmpAssetUrl = null
            } else {
              _tmpAssetUrl = _stmt.getText(_columnIndexOfAssetUrl)
            }
            val _tmpAssetPath: String?
            if (_stmt.isNull(_columnIndexOfAssetPath)) {
              _tmpAssetPath = null
            } else {
              _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath)
            }
            val _tmpHeader: String?
            if (_stmt.isNull(_columnIndexOfHeader)) {
              _tmpHeader = null
            } else {
              _tmpHeader = _stmt.getText(_columnIndexOfHeader)
            }
            val _tmpHeaderColor: Long
            _tmpHeaderColor = _stmt.getLong(_columnIndexOfHeaderColor)
            val _tmpGoalNo: Int
            _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt()
            val _tmpGoalTags: String?
            if (_stmt.isNull(_columnIndexOfGoalTags)) {
              _tmpGoalTags = null
            } else {
              _tmpGoalTags = _stmt.getText(_columnIndexOfGoalTags)
            }
            val _tmpGoalTags_1: List<Int> = DbConverters.parseIntList(_tmpGoalTags)
            val _tmpShowGoalTags: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfShowGoalTags).toInt()
            _tmpShowGoalTags = _tmp != 0
            // This uses the same positional Post construction and apply assignments as the
            // kind-based queries.
            _item = Post(_tmpId,_tmpOrder,_tmpOrder2,_tmpBatch,_tmpScreens,_tmpType_1!!,_tmpTitle,_tmpMessage,_tmpAction,_tmpActionUrl,_tmpAction2,_tmpActionUrl2,_tmpAssetUrl,_tmpAssetPath,_tmpHeader,_tmpHeaderColor,_tmpGoalNo,_tmpGoalTags_1,_tmpShowGoalTags).apply {
              pendingCount = _stmt.getLong(_columnIndexOfCached).toInt()
              isDirty = _stmt.getLong(_columnIndexOfDeleted).toInt() != 0
              revision = _stmt.getLong(_columnIndexOfShown).toInt()
            }
            // Matches are kept in database order, since the query sets no ORDER BY.
            _result.add(_item)
          }
          _result
        } finally {
          // The statement is closed in finally on every path.
          _stmt.close()
        }
      }

    /**
     * Reads the SyncInfo row whose id equals arg and maps its eleven columns, in constructor
     * order, into a SyncInfo. It returns null when no row has that id.
     */
    private fun findSyncInfo(p2: SQLiteConnection): SyncInfo? {
        val _sql: String = "SELECT * FROM SyncInfo WHERE id=?"
        val _stmt: SQLiteStatement = p2.prepare(_sql)
        var _argIndex = 1
        return try {
          // Unlike the post queries, a null arg is not bound as NULL: !! throws
          // NullPointerException instead. This happens inside try, so the statement still gets
          // closed.
          _stmt.bindText(_argIndex, arg!!)
          // All eleven column indices are resolved before stepping, so a missing column throws
          // here.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfLastSuccessful: Int = getColumnIndexOrThrow(_stmt, "lastSuccessful")
          val _columnIndexOfLastSuccessTime: Int = getColumnIndexOrThrow(_stmt, "lastSuccessTime")
          val _columnIndexOfLastErrorTime: Int = getColumnIndexOrThrow(_stmt, "lastErrorTime")
          val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt, "lastErrorCode")
          val _columnIndexOfLastErrorMessage: Int = getColumnIndexOrThrow(_stmt,
              "lastErrorMessage")
          val _columnIndexOfRetryAfter: Int = getColumnIndexOrThrow(_stmt, "retryAfter")
          val _columnIndexOfRetryAfterNextStep: Int = getColumnIndexOrThrow(_stmt,
              "retryAfterNextStep")
          val _columnIndexOfServerRetryAfter: Int = getColumnIndexOrThrow(_stmt, "serverRetryAfter")
          val _columnIndexOfRequiresSync: Int = getColumnIndexOrThrow(_stmt, "requiresSync")
          val _columnIndexOfMustSyncAfter: Int = getColumnIndexOrThrow(_stmt, "mustSyncAfter")
          // There is only one step, so if several rows matched the id, only the first is mapped.
          val _result: SyncInfo? = if (_stmt.step()) {
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpLastSuccessful: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfLastSuccessful).toInt()
            // A stored 0 maps to false and any other value maps to true, so after kind 13 writes 0
            // this field reads false.
            _tmpLastSuccessful = _tmp != 0
            val _tmpLastSuccessTime: Long
            _tmpLastSuccessTime = _stmt.getLong(_columnIndexOfLastSuccessTime)
            val _tmpLastErrorTime: Long
            _tmpLastErrorTime = _stmt.getLong(_columnIndexOfLastErrorTime)
            val _tmpLastErrorCode: Int
            // lastErrorCode is narrowed from Long to Int by keeping the low 32 bits, while the
            // time fields above stay Long.
            _tmpLastErrorCode = _stmt.getLong(_columnIndexOfLastErrorCode).toInt()
            val _tmpLastErrorMessage: String?
            if (_stmt.isNull(_columnIndexOfLastErrorMessage)) {
              _tmpLastErrorMessage = null
            } else {
              _tmpLastErrorMessage = _stmt.getText(_columnIndexOfLastErrorMessage)
            }
            val _tmpRetryAfter: Long
            _tmpRetryAfter = _stmt.getLong(_columnIndexOfRetryAfter)
            val _tmpRetryAfterNextStep: Int
            // retryAfterNextStep is the other Int field and is narrowed the same way.
            _tmpRetryAfterNextStep = _stmt.getLong(_columnIndexOfRetryAfterNextStep).toInt()
            val _tmpServerRetryAfter: Long
            _tmpServerRetryAfter = _stmt.getLong(_columnIndexOfServerRetryAfter)
            val _tmpRequiresSync: Long
            // requiresSync is read as a Long and is not converted to Boolean.
            _tmpRequiresSync = _stmt.getLong(_columnIndexOfRequiresSync)
            val _tmpMustSyncAfter: Long
            _tmpMustSyncAfter = _stmt.getLong(_columnIndexOfMustSyncAfter)
            // Arguments go to SyncInfo by position, so their order must match its constructor.
            SyncInfo(_tmpId,_tmpLastSuccessful,_tmpLastSuccessTime,_tmpLastErrorTime,_tmpLastErrorCode,_tmpLastErrorMessage,_tmpRetryAfter,_tmpRetryAfterNextStep,_tmpServerRetryAfter,_tmpRequiresSync,_tmpMustSyncAfter)
          } else {
            // null means no row has the given id.
            null
          }
          _result
        } finally {
          // The statement is closed on every path, including when arg!! or a column lookup throws.
          _stmt.close()
        }
      }

    /**
     * Any change to the SyncInfo columns must be made both here and in findSyncInfo, because the
     * two mappings are separate copies with identical SQL and binding.
     */
    private fun findSyncInfoRow(p2: SQLiteConnection): SyncInfo? {
        val _sql: String = "SELECT * FROM SyncInfo WHERE id=?"
        val _stmt: SQLiteStatement = p2.prepare(_sql)
        var _argIndex = 1
        return try {
          // arg!! throws for a null arg; this happens inside try, so the statement is still
          // closed.
          _stmt.bindText(_argIndex, arg!!)
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfLastSuccessful: Int = getColumnIndexOrThrow(_stmt, "lastSuccessful")
          val _columnIndexOfLastSuccessTime: Int = getColumnIndexOrThrow(_stmt, "lastSuccessTime")
          val _columnIndexOfLastErrorTime: Int = getColumnIndexOrThrow(_stmt, "lastErrorTime")
          val _columnIndexOfLastErrorCode: Int = getColumnIndexOrThrow(_stmt, "lastErrorCode")
          val _columnIndexOfLastErrorMessage: Int = getColumnIndexOrThrow(_stmt,
              "lastErrorMessage")
          val _columnIndexOfRetryAfter: Int = getColumnIndexOrThrow(_stmt, "retryAfter")
          val _columnIndexOfRetryAfterNextStep: Int = getColumnIndexOrThrow(_stmt,
              "retryAfterNextStep")
          val _columnIndexOfServerRetryAfter: Int = getColumnIndexOrThrow(_stmt, "serverRetryAfter")
          val _columnIndexOfRequiresSync: Int = getColumnIndexOrThrow(_stmt, "requiresSync")
          val _columnIndexOfMustSyncAfter: Int = getColumnIndexOrThrow(_stmt, "mustSyncAfter")
          // A missing row yields null, and at most the first matching row is mapped.
          val _result: SyncInfo? = if (_stmt.step()) {
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpLastSuccessful: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfLastSuccessful).toInt()
            // As in findSyncInfo, a non-zero value means true.
            _tmpLastSuccessful = _tmp != 0
            val _tmpLastSuccessTime: Long
            _tmpLastSuccessTime = _stmt.getLong(_columnIndexOfLastSuccessTime)
            val _tmpLastErrorTime: Long
            _tmpLastErrorTime = _stmt.getLong(_columnIndexOfLastErrorTime)
            val _tmpLastErrorCode: Int
            _tmpLastErrorCode = _stmt.getLong(_columnIndexOfLastErrorCode).toInt()
            val _tmpLastErrorMessage: String?
            if (_stmt.isNull(_columnIndexOfLastErrorMessage)) {
              _tmpLastErrorMessage = null
            } else {
              _tmpLastErrorMessage = _stmt.getText(_columnIndexOfLastErrorMessage)
            }
            val _tmpRetryAfter: Long
            _tmpRetryAfter = _stmt.getLong(_columnIndexOfRetryAfter)
            val _tmpRetryAfterNextStep: Int
            _tmpRetryAfterNextStep = _stmt.getLong(_columnIndexOfRetryAfterNextStep).toInt()
            val _tmpServerRetryAfter: Long
            _tmpServerRetryAfter = _stmt.getLong(_columnIndexOfServerRetryAfter)
            val _tmpRequiresSync: Long
            _tmpRequiresSync = _stmt.getLong(_columnIndexOfRequiresSync)
            val _tmpMustSyncAfter: Long
            _tmpMustSyncAfter = _stmt.getLong(_columnIndexOfMustSyncAfter)
            // Construction is positional, in the same order as in findSyncInfo.
            SyncInfo(_tmpId,_tmpLastSuccessful,_tmpLastSuccessTime,_tmpLastErrorTime,_tmpLastErrorCode,_tmpLastErrorMessage,_tmpRetryAfter,_tmpRetryAfterNextStep,_tmpServerRetryAfter,_tmpRequiresSync,_tmpMustSyncAfter)
          } else {
            null
          }
          _result
        } finally {
          // The statement is closed in finally, whether a row was found, none was found or a read
          // threw.
          _stmt.close()
        }
      }

  }

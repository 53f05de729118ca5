/*
 * Runs one of fifteen unrelated single-argument operations, chosen by an integer kind fixed when
 * the object is built. Some kinds tag an entry map with a donation type, one reports whether a
 * bottom sheet is open, and one builds a Compose content transition from a Boolean target state.
 * The SQLite kinds run a statement on the caller's connection and return Unit or a freshly built
 * list. Each branch casts the untyped input to the type it expects, so the caller must pair each
 * kind with the right argument and cast the Any? result back.
 */
package app.donations.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.material3.SheetValue
import androidx.compose.ui.Alignment
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.update.SyncInfo
import app.donations.navigation.OrderedEntryMap
import app.donations.ui2.Goal
import com.samsung.sree.db.DbConverters
import com.samsung.sree.post.domain.model.PostType
import post.entity.Post

/**
 * A function object whose only state is kind, set once in the constructor. Every call to invoke
 * dispatches on that value, so one instance always performs the same operation. Depending on the
 * kind, the result is Unit, a Boolean, a MutableList of Post, SyncInfo or String, or a
 * ContentTransform.
 */
class SwitchLambda2(val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch begins with an unchecked cast of input. A wrong type throws ClassCastException,
     * and a null input throws on the cast to a non-null type, before the branch does any work. The
     * SQLite branches open no transaction of their own, so any atomicity across calls is up to the
     * caller.
     */
    override fun invoke(input: Any?): Any? {
        // Kinds 0 to 13 each have their own branch. Any other value, including negatives, falls
        // into the last branch, kind 14's.
        return when (kind) {
            // Kinds 0, 4 and 5 share a body: they write the key donation_type with the value
            // ads_earnings_donation into the map's entries.
            0 -> {
                (input as OrderedEntryMap).entries.put("donation_type", "ads_earnings_donation");
                // This return leaves invoke itself, not only the when branch, so the caller gets
                // Unit.
                return Unit
            }
            // Kinds 1 and 2 only check the type: they throw if input is not a Goal and otherwise
            // return Unit without touching it.
            1 -> {
                input as Goal;
                return Unit
            }
            2 -> {
                input as Goal;
                return Unit
            }
            // Returns true when the sheet state is Expanded or PartiallyExpanded and false for any
            // other SheetValue, such as Hidden. The Boolean is the block's last expression, so it
            // becomes the result of when and then of invoke.
            3 -> {
                ((input as SheetValue) == SheetValue.Expanded || (input as SheetValue) == SheetValue.PartiallyExpanded);
            }
            // Same effect as kind 0: sets donation_type to ads_earnings_donation.
            4 -> {
                (input as OrderedEntryMap).entries.put("donation_type", "ads_earnings_donation");
                return Unit
            }
            5 -> {
                (input as OrderedEntryMap).entries.put("donation_type", "ads_earnings_donation");
                return Unit
            }
            // Kinds 6 and 7 write donation_type with the value upi_donation, in the same way as
            // kind 0.
            6 -> {
                (input as OrderedEntryMap).entries.put("donation_type", "upi_donation");
                return Unit
            }
            7 -> {
                (input as OrderedEntryMap).entries.put("donation_type", "upi_donation");
                return Unit
            }
            8 -> {
                // Kinds 8 to 13 expect an open SQLiteConnection. Each prepared statement is closed
                // in a finally block, and the connection stays open for the caller.
                val it = (input as SQLiteConnection);
                // Has no WHERE clause, so it resets shown to 0 on every row of the table, whatever
                // the row's cached or deleted flags are.
                val _stmt = it.prepare("UPDATE Post SET shown = 0");
                try {
                    // A single step runs the UPDATE, because it yields no rows to iterate over.
                    // Its Boolean result is ignored.
                    _stmt.step();
                } finally {
                    // Closing in finally frees the statement even when step throws, and the
                    // exception still reaches the caller.
                    _stmt.close();
                }
                return Unit
            }
            // Returns every row with cached = 1 and deleted = 0 as a Post. With no ORDER BY, SQL
            // leaves the row order undefined, and callers must not rely on it.
            9 -> {
                val it = (input as SQLiteConnection);
                val _stmt = it.prepare("SELECT * FROM post WHERE cached = 1 and deleted = 0");
                try {
                    // The column positions are looked up by name once, before the loop, because
                    // SELECT * fixes no order. If any of these 22 names is missing from the table,
                    // getColumnIndexOrThrow throws before any row is read, so a renamed column
                    // fails here.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id");
                    val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order");
                    val _columnIndexOfOrder2 = getColumnIndexOrThrow(_stmt, "order2");
                    val _columnIndexOfBatch = getColumnIndexOrThrow(_stmt, "batch");
                    val _columnIndexOfScreens = getColumnIndexOrThrow(_stmt, "screens");
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type");
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title");
                    val _columnIndexOfMessage = getColumnIndexOrThrow(_stmt, "message");
                    val _columnIndexOfAction = getColumnIndexOrThrow(_stmt, "action");
                    val _columnIndexOfActionUrl = getColumnIndexOrThrow(_stmt, "actionUrl");
                    val _columnIndexOfAction2 = getColumnIndexOrThrow(_stmt, "action2");
                    val _columnIndexOfActionUrl2 = getColumnIndexOrThrow(_stmt, "actionUrl2");
                    val _columnIndexOfAssetUrl = getColumnIndexOrThrow(_stmt, "assetUrl");
                    val _columnIndexOfAssetPath = getColumnIndexOrThrow(_stmt, "assetPath");
                    val _columnIndexOfHeader = getColumnIndexOrThrow(_stmt, "header");
                    val _columnIndexOfHeaderColor = getColumnIndexOrThrow(_stmt, "headerColor");
                    val _columnIndexOfGoalNo = getColumnIndexOrThrow(_stmt, "goalNo");
                    val _columnIndexOfGoalTags = getColumnIndexOrThrow(_stmt, "goalTags");
                    val _columnIndexOfShowGoalTags = getColumnIndexOrThrow(_stmt, "showGoalTags");
                    val _columnIndexOfCached = getColumnIndexOrThrow(_stmt, "cached");
                    val _columnIndexOfDeleted = getColumnIndexOrThrow(_stmt, "deleted");
                    val _columnIndexOfShown = getColumnIndexOrThrow(_stmt, "shown");
                    // If no row matches, the loop never runs and the result is an empty list, not
                    // null.
                    val _result = mutableListOf<Post>();
                    // Each step moves to the next row and returns false after the last one, which
                    // ends the loop.
                    while (_stmt.step()) {
                        val _tmpId: String
                        // id, screens and the integer columns are read without an isNull check,
                        // unlike the nullable text columns below. In the SQLite C API, reading a
                        // NULL as an integer gives 0.
                        _tmpId = _stmt.getText(_columnIndexOfId);
                        val _tmpOrder: Int
                        // toInt keeps only the low 32 bits of the stored 64-bit value. For
                        // example, 4294967297 becomes 1, and 2147483648 becomes -2147483648.
                        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt();
                        val _tmpOrder2: Int
                        _tmpOrder2 = _stmt.getLong(_columnIndexOfOrder2).toInt();
                        val _tmpBatch: String?
                        if (_stmt.isNull(_columnIndexOfBatch)) {
                            _tmpBatch = null;
                        } else {
                            _tmpBatch = _stmt.getText(_columnIndexOfBatch);
                        }
                        val _tmpScreens: String
                        _tmpScreens = _stmt.getText(_columnIndexOfScreens);
                        val _tmpType: String?
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _stmt.getText(_columnIndexOfType);
                        }
                        val _tmpPostType: PostType?
                        _tmpPostType = DbConverters.parsePostType(_tmpType);
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                        }
                        val _tmpMessage: String?
                        if (_stmt.isNull(_columnIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _stmt.getText(_columnIndexOfMessage);
                        }
                        val _tmpAction: String?
                        if (_stmt.isNull(_columnIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _stmt.getText(_columnIndexOfAction);
                        }
                        val _tmpActionUrl: String?
                        if (_stmt.isNull(_columnIndexOfActionUrl)) {
                            _tmpActionUrl = null;
                        } else {
                            _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl);
                        }
                        val _tmpAction2: String?
                        if (_stmt.isNull(_columnIndexOfAction2)) {
                            _tmpAction2 = null;
                        } else {
                            _tmpAction2 = _stmt.getText(_columnIndexOfAction2);
                        }
                        val _tmpActionUrl2: String?
                        if (_stmt.isNull(_columnIndexOfActionUrl2)) {
                            _tmpActionUrl2 = null;
                        } else {
                            _tmpActionUrl2 = _stmt.getText(_columnIndexOfActionUrl2);
                        }
                        val _tmpAssetUrl: String?
                        if (_stmt.isNull(_columnIndexOfAssetUrl)) {
                            _tmpAssetUrl = null;
                        } else {
                            _tmpAssetUrl = _stmt.getText(_columnIndexOfAssetUrl);
                        }
                        val _tmpAssetPath: String?
                        if (_stmt.isNull(_columnIndexOfAssetPath)) {
                            _tmpAssetPath = null;
                        } else {
                            _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath);
                        }
                        val _tmpHeader: String?
                        if (_stmt.isNull(_columnIndexOfHeader)) {
                            _tmpHeader = null;
                        } else {
                            _tmpHeader = _stmt.getText(_columnIndexOfHeader);
                        }
                        val _tmpHeaderColor: Long
                        // headerColor is kept as a full Long with no toInt, so values above the
                        // Int range keep all 64 bits.
                        _tmpHeaderColor = _stmt.getLong(_columnIndexOfHeaderColor);
                        val _tmpGoalNo: Int
                        _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt();
                        val _tmpGoalTags: String?
                        if (_stmt.isNull(_columnIndexOfGoalTags)) {
                            _tmpGoalTags = null;
                        } else {
                            _tmpGoalTags = _stmt.getText(_columnIndexOfGoalTags);
                        }
                        val _tmpGoalTagList: List<Int>
                        // The goalTags text, possibly null, goes through
                        // DbConverters.parseIntList, and the result is typed as a non-null
                        // List<Int>.
                        _tmpGoalTagList = DbConverters.parseIntList(_tmpGoalTags);
                        val _tmpShowGoalTags: Boolean
                        val _tmpShowGoalTagsValue: Int
                        _tmpShowGoalTagsValue = _stmt.getLong(_columnIndexOfShowGoalTags).toInt();
                        // Any nonzero stored value counts as true. For example, 1 and 2 both give
                        // true, and only 0 gives false.
                        _tmpShowGoalTags = _tmpShowGoalTagsValue != 0;
                        // The 19 arguments are positional and must match the Post constructor's
                        // parameter order. Swapping two same-typed values, such as title and
                        // message, would still compile but would fill the wrong fields.
                        val _item = Post(_tmpId,_tmpOrder,_tmpOrder2,_tmpBatch,_tmpScreens,_tmpPostType,_tmpTitle,_tmpMessage,_tmpAction,_tmpActionUrl,_tmpAction2,_tmpActionUrl2,_tmpAssetUrl,_tmpAssetPath,_tmpHeader,_tmpHeaderColor,_tmpGoalNo,_tmpGoalTagList,_tmpShowGoalTags);
                        val _tmpPendingCount: Int
                        _tmpPendingCount = _stmt.getLong(_columnIndexOfCached).toInt();
                        // pendingCount is set after construction from the cached column. Because
                        // of this query's WHERE clause, it is always 1 here.
                        _item.pendingCount = _tmpPendingCount;
                        val _tmpIsDirty: Boolean
                        val _tmpDeletedValue: Int
                        _tmpDeletedValue = _stmt.getLong(_columnIndexOfDeleted).toInt();
                        // isDirty comes from the deleted column, with nonzero meaning true. Since
                        // the query keeps only deleted = 0, it is always false in this branch.
                        _tmpIsDirty = _tmpDeletedValue != 0;
                        _item.isDirty = _tmpIsDirty;
                        val _tmpRevision: Int
                        _tmpRevision = _stmt.getLong(_columnIndexOfShown).toInt();
                        // revision takes the raw shown column value, so after kind 8 has run it
                        // reads 0 for every row.
                        _item.revision = _tmpRevision;
                        _result.add(_item);
                    }
                    // The list is the last expression of the try block, so it becomes the value of
                    // when. The finally block still closes the statement before invoke returns.
                    _result;
                } finally {
                    _stmt.close();
                }
            }
            // Like kind 9, but it also requires shown = 0 and a screens value that lists the
            // WHATS_NEW screen. The row mapping is the same field for field.
            10 -> {
                val it = (input as SQLiteConnection);
                // The bound text is wrapped in square brackets before instr searches for it. For
                // example, screens "[HOME][WHATS_NEW]" matches, while "[WHATS_NEW_2]" and a bare
                // "WHATS_NEW" do not. instr compares case-sensitively, so "[whats_new]" also
                // fails.
                val _stmt = it.prepare("SELECT * FROM post WHERE cached = 1 and deleted = 0 and shown = 0 and instr(screens, '[' || ? || ']') > 0");
                try {
                    var _argIndex = 1;
                    // Bind positions start at 1, and this statement has a single placeholder.
                    _stmt.bindText(_argIndex, "WHATS_NEW");
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id");
                    val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order");
                    val _columnIndexOfOrder2 = getColumnIndexOrThrow(_stmt, "order2");
                    val _columnIndexOfBatch = getColumnIndexOrThrow(_stmt, "batch");
                    val _columnIndexOfScreens = getColumnIndexOrThrow(_stmt, "screens");
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type");
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title");
                    val _columnIndexOfMessage = getColumnIndexOrThrow(_stmt, "message");
                    val _columnIndexOfAction = getColumnIndexOrThrow(_stmt, "action");
                    val _columnIndexOfActionUrl = getColumnIndexOrThrow(_stmt, "actionUrl");
                    val _columnIndexOfAction2 = getColumnIndexOrThrow(_stmt, "action2");
                    val _columnIndexOfActionUrl2 = getColumnIndexOrThrow(_stmt, "actionUrl2");
                    val _columnIndexOfAssetUrl = getColumnIndexOrThrow(_stmt, "assetUrl");
                    val _columnIndexOfAssetPath = getColumnIndexOrThrow(_stmt, "assetPath");
                    val _columnIndexOfHeader = getColumnIndexOrThrow(_stmt, "header");
                    val _columnIndexOfHeaderColor = getColumnIndexOrThrow(_stmt, "headerColor");
                    val _columnIndexOfGoalNo = getColumnIndexOrThrow(_stmt, "goalNo");
                    val _columnIndexOfGoalTags = getColumnIndexOrThrow(_stmt, "goalTags");
                    val _columnIndexOfShowGoalTags = getColumnIndexOrThrow(_stmt, "showGoalTags");
                    val _columnIndexOfCached = getColumnIndexOrThrow(_stmt, "cached");
                    val _columnIndexOfDeleted = getColumnIndexOrThrow(_stmt, "deleted");
                    val _columnIndexOfShown = getColumnIndexOrThrow(_stmt, "shown");
                    val _result = mutableListOf<Post>();
                    while (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId);
                        val _tmpOrder: Int
                        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt();
                        val _tmpOrder2: Int
                        _tmpOrder2 = _stmt.getLong(_columnIndexOfOrder2).toInt();
                        val _tmpBatch: String?
                        if (_stmt.isNull(_columnIndexOfBatch)) {
                            _tmpBatch = null;
                        } else {
                            _tmpBatch = _stmt.getText(_columnIndexOfBatch);
                        }
                        val _tmpScreens: String
                        _tmpScreens = _stmt.getText(_columnIndexOfScreens);
                        val _tmpType: String?
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _stmt.getText(_columnIndexOfType);
                        }
                        val _tmpPostType: PostType?
                        _tmpPostType = DbConverters.parsePostType(_tmpType);
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                        }
                        val _tmpMessage: String?
                        if (_stmt.isNull(_columnIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _stmt.getText(_columnIndexOfMessage);
                        }
                        val _tmpAction: String?
                        if (_stmt.isNull(_columnIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _stmt.getText(_columnIndexOfAction);
                        }
                        val _tmpActionUrl: String?
                        if (_stmt.isNull(_columnIndexOfActionUrl)) {
                            _tmpActionUrl = null;
                        } else {
                            _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl);
                        }
                        val _tmpAction2: String?
                        if (_stmt.isNull(_columnIndexOfAction2)) {
                            _tmpAction2 = null;
                        } else {
                            _tmpAction2 = _stmt.getText(_columnIndexOfAction2);
                        }
                        val _tmpActionUrl2: String?
                        if (_stmt.isNull(_columnIndexOfActionUrl2)) {
                            _tmpActionUrl2 = null;
                        } else {
                            _tmpActionUrl2 = _stmt.getText(_columnIndexOfActionUrl2);
                        }
                        val _tmpAssetUrl: String?
                        if (_stmt.isNull(_columnIndexOfAssetUrl)) {
                            _tmpAssetUrl = null;
                        } else {
                            _tmpAssetUrl = _stmt.getText(_columnIndexOfAssetUrl);
                        }
                        val _tmpAssetPath: String?
                        if (_stmt.isNull(_columnIndexOfAssetPath)) {
                            _tmpAssetPath = null;
                        } else {
                            _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath);
                        }
                        val _tmpHeader: String?
                        if (_stmt.isNull(_columnIndexOfHeader)) {
                            _tmpHeader = null;
                        } else {
                            _tmpHeader = _stmt.getText(_columnIndexOfHeader);
                        }
                        val _tmpHeaderColor: Long
                        _tmpHeaderColor = _stmt.getLong(_columnIndexOfHeaderColor);
                        val _tmpGoalNo: Int
                        _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt();
                        val _tmpGoalTags: String?
                        if (_stmt.isNull(_columnIndexOfGoalTags)) {
                            _tmpGoalTags = null;
                        } else {
                            _tmpGoalTags = _stmt.getText(_columnIndexOfGoalTags);
                        }
                        val _tmpGoalTagList: List<Int>
                        _tmpGoalTagList = DbConverters.parseIntList(_tmpGoalTags);
                        val _tmpShowGoalTags: Boolean
                        val _tmpShowGoalTagsValue: Int
                        _tmpShowGoalTagsValue = _stmt.getLong(_columnIndexOfShowGoalTags).toInt();
                        _tmpShowGoalTags = _tmpShowGoalTagsValue != 0;
                        val _item = Post(_tmpId,_tmpOrder,_tmpOrder2,_tmpBatch,_tmpScreens,_tmpPostType,_tmpTitle,_tmpMessage,_tmpAction,_tmpActionUrl,_tmpAction2,_tmpActionUrl2,_tmpAssetUrl,_tmpAssetPath,_tmpHeader,_tmpHeaderColor,_tmpGoalNo,_tmpGoalTagList,_tmpShowGoalTags);
                        val _tmpPendingCount: Int
                        _tmpPendingCount = _stmt.getLong(_columnIndexOfCached).toInt();
                        // Always 1 in this branch, because the WHERE clause requires cached = 1.
                        _item.pendingCount = _tmpPendingCount;
                        val _tmpIsDirty: Boolean
                        val _tmpDeletedValue: Int
                        _tmpDeletedValue = _stmt.getLong(_columnIndexOfDeleted).toInt();
                        _tmpIsDirty = _tmpDeletedValue != 0;
                        _item.isDirty = _tmpIsDirty;
                        val _tmpRevision: Int
                        _tmpRevision = _stmt.getLong(_columnIndexOfShown).toInt();
                        // Always 0 in this branch, because the query keeps only rows with shown =
                        // 0.
                        _item.revision = _tmpRevision;
                        _result.add(_item);
                    }
                    // Rows that fail any of the four conditions are left out, so this list is a
                    // subset of what kind 9 returns from the same data.
                    _result;
                } finally {
                    _stmt.close();
                }
            }
            // Returns the rows with cached = 0 and deleted = 0, mapped exactly as in kind 9.
            11 -> {
                val it = (input as SQLiteConnection);
                val _stmt = it.prepare("SELECT * FROM post WHERE cached = 0 AND deleted = 0");
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id");
                    val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order");
                    val _columnIndexOfOrder2 = getColumnIndexOrThrow(_stmt, "order2");
                    val _columnIndexOfBatch = getColumnIndexOrThrow(_stmt, "batch");
                    val _columnIndexOfScreens = getColumnIndexOrThrow(_stmt, "screens");
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type");
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title");
                    val _columnIndexOfMessage = getColumnIndexOrThrow(_stmt, "message");
                    val _columnIndexOfAction = getColumnIndexOrThrow(_stmt, "action");
                    val _columnIndexOfActionUrl = getColumnIndexOrThrow(_stmt, "actionUrl");
                    val _columnIndexOfAction2 = getColumnIndexOrThrow(_stmt, "action2");
                    val _columnIndexOfActionUrl2 = getColumnIndexOrThrow(_stmt, "actionUrl2");
                    val _columnIndexOfAssetUrl = getColumnIndexOrThrow(_stmt, "assetUrl");
                    val _columnIndexOfAssetPath = getColumnIndexOrThrow(_stmt, "assetPath");
                    val _columnIndexOfHeader = getColumnIndexOrThrow(_stmt, "header");
                    val _columnIndexOfHeaderColor = getColumnIndexOrThrow(_stmt, "headerColor");
                    val _columnIndexOfGoalNo = getColumnIndexOrThrow(_stmt, "goalNo");
                    val _columnIndexOfGoalTags = getColumnIndexOrThrow(_stmt, "goalTags");
                    val _columnIndexOfShowGoalTags = getColumnIndexOrThrow(_stmt, "showGoalTags");
                    val _columnIndexOfCached = getColumnIndexOrThrow(_stmt, "cached");
                    val _columnIndexOfDeleted = getColumnIndexOrThrow(_stmt, "deleted");
                    val _columnIndexOfShown = getColumnIndexOrThrow(_stmt, "shown");
                    val _result = mutableListOf<Post>();
                    while (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId);
                        val _tmpOrder: Int
                        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt();
                        val _tmpOrder2: Int
                        _tmpOrder2 = _stmt.getLong(_columnIndexOfOrder2).toInt();
                        val _tmpBatch: String?
                        if (_stmt.isNull(_columnIndexOfBatch)) {
                            _tmpBatch = null;
                        } else {
                            _tmpBatch = _stmt.getText(_columnIndexOfBatch);
                        }
                        val _tmpScreens: String
                        _tmpScreens = _stmt.getText(_columnIndexOfScreens);
                        val _tmpType: String?
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _stmt.getText(_columnIndexOfType);
                        }
                        val _tmpPostType: PostType?
                        _tmpPostType = DbConverters.parsePostType(_tmpType);
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                        }
                        val _tmpMessage: String?
                        if (_stmt.isNull(_columnIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _stmt.getText(_columnIndexOfMessage);
                        }
                        val _tmpAction: String?
                        if (_stmt.isNull(_columnIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _stmt.getText(_columnIndexOfAction);
                        }
                        val _tmpActionUrl: String?
                        if (_stmt.isNull(_columnIndexOfActionUrl)) {
                            _tmpActionUrl = null;
                        } else {
                            _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl);
                        }
                        val _tmpAction2: String?
                        if (_stmt.isNull(_columnIndexOfAction2)) {
                            _tmpAction2 = null;
                        } else {
                            _tmpAction2 = _stmt.getText(_columnIndexOfAction2);
                        }
                        val _tmpActionUrl2: String?
                        if (_stmt.isNull(_columnIndexOfActionUrl2)) {
                            _tmpActionUrl2 = null;
                        } else {
                            _tmpActionUrl2 = _stmt.getText(_columnIndexOfActionUrl2);
                        }
                        val _tmpAssetUrl: String?
                        if (_stmt.isNull(_columnIndexOfAssetUrl)) {
                            _tmpAssetUrl = null;
                        } else {
                            _tmpAssetUrl = _stmt.getText(_columnIndexOfAssetUrl);
                        }
                        val _tmpAssetPath: String?
                        if (_stmt.isNull(_columnIndexOfAssetPath)) {
                            _tmpAssetPath = null;
                        } else {
                            _tmpAssetPath = _stmt.getText(_columnIndexOfAssetPath);
                        }
                        val _tmpHeader: String?
                        if (_stmt.isNull(_columnIndexOfHeader)) {
                            _tmpHeader = null;
                        } else {
                            _tmpHeader = _stmt.getText(_columnIndexOfHeader);
                        }
                        val _tmpHeaderColor: Long
                        _tmpHeaderColor = _stmt.getLong(_columnIndexOfHeaderColor);
                        val _tmpGoalNo: Int
                        _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt();
                        val _tmpGoalTags: String?
                        if (_stmt.isNull(_columnIndexOfGoalTags)) {
                            _tmpGoalTags = null;
                        } else {
                            _tmpGoalTags = _stmt.getText(_columnIndexOfGoalTags);
                        }
                        val _tmpGoalTagList: List<Int>
                        _tmpGoalTagList = DbConverters.parseIntList(_tmpGoalTags);
                        val _tmpShowGoalTags: Boolean
                        val _tmpShowGoalTagsValue: Int
                        _tmpShowGoalTagsValue = _stmt.getLong(_columnIndexOfShowGoalTags).toInt();
                        _tmpShowGoalTags = _tmpShowGoalTagsValue != 0;
                        val _item = Post(_tmpId,_tmpOrder,_tmpOrder2,_tmpBatch,_tmpScreens,_tmpPostType,_tmpTitle,_tmpMessage,_tmpAction,_tmpActionUrl,_tmpAction2,_tmpActionUrl2,_tmpAssetUrl,_tmpAssetPath,_tmpHeader,_tmpHeaderColor,_tmpGoalNo,_tmpGoalTagList,_tmpShowGoalTags);
                        val _tmpPendingCount: Int
                        _tmpPendingCount = _stmt.getLong(_columnIndexOfCached).toInt();
                        // The WHERE clause makes cached 0, so pendingCount is always 0 for rows
                        // from this branch.
                        _item.pendingCount = _tmpPendingCount;
                        val _tmpIsDirty: Boolean
                        val _tmpDeletedValue: Int
                        _tmpDeletedValue = _stmt.getLong(_columnIndexOfDeleted).toInt();
                        _tmpIsDirty = _tmpDeletedValue != 0;
                        _item.isDirty = _tmpIsDirty;
                        val _tmpRevision: Int
                        _tmpRevision = _stmt.getLong(_columnIndexOfShown).toInt();
                        _item.revision = _tmpRevision;
                        _result.add(_item);
                    }
                    // As in the other branches, an empty result gives an empty list.
                    _result;
                } finally {
                    _stmt.close();
                }
            }
            // Reads every SyncInfo row with no filter, one SyncInfo object per row.
            12 -> {
                val it = (input as SQLiteConnection);
                val _stmt = it.prepare("SELECT * FROM SyncInfo");
                try {
                    // The 11 column positions are resolved by name up front. A missing column
                    // throws before the first row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id");
                    val _columnIndexOfLastSuccessful = getColumnIndexOrThrow(_stmt, "lastSuccessful");
                    val _columnIndexOfLastSuccessTime = getColumnIndexOrThrow(_stmt, "lastSuccessTime");
                    val _columnIndexOfLastErrorTime = getColumnIndexOrThrow(_stmt, "lastErrorTime");
                    val _columnIndexOfLastErrorCode = getColumnIndexOrThrow(_stmt, "lastErrorCode");
                    val _columnIndexOfLastErrorMessage = getColumnIndexOrThrow(_stmt, "lastErrorMessage");
                    val _columnIndexOfRetryAfter = getColumnIndexOrThrow(_stmt, "retryAfter");
                    val _columnIndexOfRetryAfterNextStep = getColumnIndexOrThrow(_stmt, "retryAfterNextStep");
                    val _columnIndexOfServerRetryAfter = getColumnIndexOrThrow(_stmt, "serverRetryAfter");
                    val _columnIndexOfRequiresSync = getColumnIndexOrThrow(_stmt, "requiresSync");
                    val _columnIndexOfMustSyncAfter = getColumnIndexOrThrow(_stmt, "mustSyncAfter");
                    val _result = mutableListOf<SyncInfo>();
                    while (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId);
                        val _tmpLastSuccessful: Boolean
                        val _tmpLastSuccessfulValue: Int
                        _tmpLastSuccessfulValue = _stmt.getLong(_columnIndexOfLastSuccessful).toInt();
                        // Nonzero means true. For example, a stored 1 gives lastSuccessful = true.
                        _tmpLastSuccessful = _tmpLastSuccessfulValue != 0;
                        val _tmpLastSuccessTime: Long
                        _tmpLastSuccessTime = _stmt.getLong(_columnIndexOfLastSuccessTime);
                        val _tmpLastErrorTime: Long
                        _tmpLastErrorTime = _stmt.getLong(_columnIndexOfLastErrorTime);
                        val _tmpLastErrorCode: Int
                        _tmpLastErrorCode = _stmt.getLong(_columnIndexOfLastErrorCode).toInt();
                        val _tmpLastErrorMessage: String?
                        if (_stmt.isNull(_columnIndexOfLastErrorMessage)) {
                            _tmpLastErrorMessage = null;
                        } else {
                            _tmpLastErrorMessage = _stmt.getText(_columnIndexOfLastErrorMessage);
                        }
                        val _tmpRetryAfter: Long
                        _tmpRetryAfter = _stmt.getLong(_columnIndexOfRetryAfter);
                        val _tmpRetryAfterNextStep: Int
                        _tmpRetryAfterNextStep = _stmt.getLong(_columnIndexOfRetryAfterNextStep).toInt();
                        val _tmpServerRetryAfter: Long
                        _tmpServerRetryAfter = _stmt.getLong(_columnIndexOfServerRetryAfter);
                        val _tmpRequiresSync: Long
                        // requiresSync and lastSuccessTime are both kept as Long. Kind 13 compares
                        // the same two columns in SQL to decide whether a row still needs syncing.
                        _tmpRequiresSync = _stmt.getLong(_columnIndexOfRequiresSync);
                        val _tmpMustSyncAfter: Long
                        _tmpMustSyncAfter = _stmt.getLong(_columnIndexOfMustSyncAfter);
                        // The 11 arguments are positional and must follow the SyncInfo
                        // constructor's order. The three Long time fields sit next to each other
                        // and could be swapped silently.
                        val _item = SyncInfo(_tmpId,_tmpLastSuccessful,_tmpLastSuccessTime,_tmpLastErrorTime,_tmpLastErrorCode,_tmpLastErrorMessage,_tmpRetryAfter,_tmpRetryAfterNextStep,_tmpServerRetryAfter,_tmpRequiresSync,_tmpMustSyncAfter);
                        _result.add(_item);
                    }
                    _result;
                } finally {
                    _stmt.close();
                }
            }
            // Returns the ids of SyncInfo rows that still need syncing, with USER_CONFIG taking
            // priority over all the others.
            13 -> {
                val it = (input as SQLiteConnection);
                // A row is pending when requiresSync > lastSuccessTime or lastSuccessTime = 0. If
                // USER_CONFIG is pending, the first SELECT returns it and NOT EXISTS empties the
                // second, so the result is just that id. Otherwise the other pending ids are
                // returned. Example: USER_CONFIG has requiresSync 2 and lastSuccessTime 4, and A
                // has 5 and 3, so the result is [A]. If USER_CONFIG's lastSuccessTime were 0, the
                // result would be [USER_CONFIG]. UNION also drops duplicate ids.
                val _stmt = it.prepare("SELECT id FROM SyncInfo WHERE id=? \n                AND (requiresSync > lastSuccessTime OR lastSuccessTime = 0)\n              UNION\n                  SELECT id FROM SyncInfo WHERE id<>? \n                      AND (requiresSync > lastSuccessTime OR lastSuccessTime = 0) \n                      AND NOT EXISTS (SELECT 1 FROM SyncInfo WHERE id=? \n                          AND (requiresSync > lastSuccessTime OR lastSuccessTime = 0))\n            ");
                try {
                    var _argIndex = 1;
                    // All three placeholders take the same id. Every ? must be bound, because an
                    // unbound parameter is NULL in SQLite, and id = NULL never matches.
                    _stmt.bindText(_argIndex, "USER_CONFIG");
                    _argIndex = 2;
                    _stmt.bindText(_argIndex, "USER_CONFIG");
                    _argIndex = 3;
                    _stmt.bindText(_argIndex, "USER_CONFIG");
                    val _result = mutableListOf<String>();
                    while (_stmt.step()) {
                        val _item: String
                        // Index 0 is the only column, since both halves of the UNION select just
                        // id.
                        _item = _stmt.getText(0);
                        _result.add(_item);
                    }
                    // The list is empty when no row is pending, including when the table itself is
                    // empty.
                    _result;
                } finally {
                    _stmt.close();
                }
            }
            // Kind 14 (and any later kind) builds a ContentTransform from the Boolean target state. When it becomes
            // true, the new content fades in while expanding from the top, and the old content
            // fades out. When it becomes false, the new content fades in, and the old content
            // fades out while shrinking toward the top.
            else -> {
                // Expects the scope passed to an AnimatedContent transitionSpec. Its targetState
                // is the state being animated to.
                val it = (input as AnimatedContentTransitionScope<*>);
                // targetState must be a Boolean. Any other type throws ClassCastException.
                if (it.targetState as Boolean) {
                    (fadeIn()).plus(expandVertically(expandFrom = Alignment.Top)) togetherWith fadeOut();
                } else {
                    // The shrink goes on the exit side here, so the old content collapses upward
                    // while the new content only fades in.
                    fadeIn() togetherWith (fadeOut()).plus(shrinkVertically(shrinkTowards = Alignment.Top));
                }
            }
        }
    }
}

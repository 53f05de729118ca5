/*
 * Runs one of many small callbacks chosen by a fixed integer kind, so a single class can stand in
 * for lambdas of different shapes that all take one untyped argument. Most branches first cast the
 * argument to the type they need, such as a web view, a SQLite connection, a string, a list or a
 * Compose semantics receiver, and a mismatched argument makes that cast throw. The database
 * branches each prepare one statement, step it, and close it in a finally block before returning
 * an entity, null or Unit. Besides kind, no state is kept between calls.
 */
package app.core3

import account.UserPopups
import android.view.ViewGroup
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.liveRegion
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.sree.account.model.PopupType
import com.samsung.sree.db.DbConverters
import leaderboard.LeaderboardData
import java.util.Locale

/**
 * Single function object that runs one of several small callbacks, selected by [kind].
 */
class SwitchFunction : (Any?) -> Any? {
    /**
     * Selects the branch in invoke; any value above 25 takes the last branch, which requires an
     * Int argument.
     */
    val kind: Int

    /**
     * kind is assigned once here and never changes, so an instance always runs the same branch.
     */
    constructor(kind: Int) : super() {
        this.kind = kind
    }

    override fun invoke(param: Any?): Any? {
        // Kinds with no branch of their own, such as 3, 20 or 24, and negative values also fall to
        // the else branch and return the argument cast to Int.
        return when (kind) {
            0 -> {
                val view = param as ChallengeWebView
                // -1 is MATCH_PARENT for both width and height, so the web view fills its parent;
                // any earlier layout params are replaced.
                view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                Unit
            }
            // Ignores the argument and returns the Long 500.
            1 -> 500L
            2 -> {
                val conn = param as SQLiteConnection
                // LIMIT 1 means at most one popup row is read; an empty table yields null.
                val stmt = conn.prepare("SELECT * FROM userPopups LIMIT 1")
                var entity: UserPopups?
                try {
                    // All column indexes are resolved before stepping, so a missing column throws
                    // before any row is read, and the finally block still closes the statement.
                    val _columnIndexOfType = getColumnIndexOrThrow(stmt, "type")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(stmt, "title")
                    val _columnIndexOfMessage = getColumnIndexOrThrow(stmt, "message")
                    val _columnIndexOfRewardId = getColumnIndexOrThrow(stmt, "rewardId")
                    val _columnIndexOfAssetUrl = getColumnIndexOrThrow(stmt, "assetUrl")
                    val _columnIndexOfActionUrl = getColumnIndexOrThrow(stmt, "actionUrl")
                    val _columnIndexOfActionUrl2 = getColumnIndexOrThrow(stmt, "actionUrl2")
                    val _columnIndexOfRewardType = getColumnIndexOrThrow(stmt, "rewardType")
                    val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                    // step() returns false when there is no row, which leaves the entity null.
                    if (stmt.step()) {
                        val _tmpTypeText = if (stmt.isNull(_columnIndexOfType)) null else stmt.getText(_columnIndexOfType)
                        // Missing or unknown popup types are stored as null
                        val _tmpType: PopupType? = try {
                            if (_tmpTypeText == null) null else PopupType.valueOf(_tmpTypeText.uppercase(Locale.US))
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        val _tmpTitle = if (stmt.isNull(_columnIndexOfTitle)) null else stmt.getText(_columnIndexOfTitle)
                        val _tmpMessage = if (stmt.isNull(_columnIndexOfMessage)) null else stmt.getText(_columnIndexOfMessage)
                        val _tmpRewardId = if (stmt.isNull(_columnIndexOfRewardId)) null else stmt.getText(_columnIndexOfRewardId)
                        val _tmpAssetUrl = if (stmt.isNull(_columnIndexOfAssetUrl)) null else stmt.getText(_columnIndexOfAssetUrl)
                        val _tmpActionUrl = if (stmt.isNull(_columnIndexOfActionUrl)) null else stmt.getText(_columnIndexOfActionUrl)
                        val _tmpActionUrl2 = if (stmt.isNull(_columnIndexOfActionUrl2)) null else stmt.getText(_columnIndexOfActionUrl2)
                        // The raw rewardType text, or null, goes through DbConverters.parseUiType
                        // instead of being stored as text.
                        val _tmpRewardType =
                            DbConverters.parseUiType(if (stmt.isNull(_columnIndexOfRewardType)) null else stmt.getText(_columnIndexOfRewardType))
                        val _result = UserPopups(
                            _tmpType,
                            _tmpTitle,
                            _tmpMessage,
                            _tmpRewardId,
                            _tmpAssetUrl,
                            _tmpActionUrl,
                            _tmpActionUrl2,
                            _tmpRewardType
                        )
                        // id is not a constructor argument, so it is set after construction; toInt
                        // keeps only the low 32 bits, so 4294967297 becomes 1.
                        _result.id = stmt.getLong(_columnIndexOfId).toInt()
                        entity = _result
                    } else {
                        entity = null
                    }
                } finally {
                    // Closing here runs even when a column lookup or a converter throws.
                    stmt.close()
                }
                entity
            }
            4 -> {
                val text = param as String
                // The whole string is lowercased, then only its first character is title-cased:
                // "hELLO wORLD" becomes "Hello world" and "" stays "". Locale.ROOT keeps the
                // result independent of the device locale.
                text.lowercase(Locale.ROOT).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                }
            }
            10 -> {
                // Only the cast runs: null or a Result passes, anything else throws, and Unit is
                // returned.
                param as Result<*>?
                Unit
            }
            11 -> {
                param as Result<*>?
                Unit
            }
            14 -> {
                val conn = param as SQLiteConnection
                // There is no LIMIT, but only the first row returned by step() is mapped; any
                // further rows are ignored.
                val stmt = conn.prepare("SELECT * FROM leaderboard")
                var entity: LeaderboardData?
                try {
                    val _columnIndexOfTopGlobalUsers = getColumnIndexOrThrow(stmt, "topGlobalUsers")
                    val _columnIndexOfTopCountryUsers = getColumnIndexOrThrow(
                        stmt,
                        "topCountryUsers"
                    )
                    val _columnIndexOfUserData = getColumnIndexOrThrow(stmt, "userData")
                    val _columnIndexOfLastUpdateTimestamp = getColumnIndexOrThrow(
                        stmt,
                        "lastUpdateTimestamp"
                    )
                    val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                    if (stmt.step()) {
                        val _tmpTopGlobalUsers =
                            DbConverters.fromJsonLeaderboardUsers(if (stmt.isNull(_columnIndexOfTopGlobalUsers)) null else stmt.getText(_columnIndexOfTopGlobalUsers))
                        val _tmpTopCountryUsers =
                            DbConverters.fromJsonLeaderboardUsers(if (stmt.isNull(_columnIndexOfTopCountryUsers)) null else stmt.getText(_columnIndexOfTopCountryUsers))
                        val _tmpUserData =
                            DbConverters.fromJsonLeaderboardUser(if (stmt.isNull(_columnIndexOfUserData)) null else stmt.getText(_columnIndexOfUserData))
                        val _tmpLastUpdateTimestamp: Long
                        // The timestamp is read as a plain Long rather than through a converter.
                        _tmpLastUpdateTimestamp = stmt.getLong(_columnIndexOfLastUpdateTimestamp)
                        val _result = LeaderboardData(
                            _tmpTopGlobalUsers,
                            _tmpTopCountryUsers,
                            _tmpUserData,
                            _tmpLastUpdateTimestamp
                        )
                        val _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                        _result.id = _tmpId
                        entity = _result
                    } else {
                        entity = null
                    }
                } finally {
                    stmt.close()
                }
                entity
            }
            15 -> {
                val conn_1 = param as SQLiteConnection
                // Removes every leaderboard row; a single step() executes the delete.
                val stmt_1 = conn_1.prepare("DELETE FROM leaderboard")
                try {
                    stmt_1.step()
                } finally {
                    stmt_1.close()
                }
                Unit
            }
            16 -> {
                // Returns true for a null or empty list and null otherwise: emptyList() gives
                // true, listOf(1) gives null.
                val list = param as List<*>?
                if (list != null && list.isNotEmpty()) null else true
            }
            // Passes an Int or null through unchanged.
            17 -> param as Int?
            18 -> {
                // The inverse of kind 16: listOf(1) gives true, while null or an empty list gives
                // null.
                val list = param as List<*>?
                if (list != null && list.isNotEmpty()) true else null
            }
            // Unlike kinds 16 and 18, a null argument makes the cast throw here.
            19 -> (param as List<*>).isNotEmpty()
            21 -> {
                param as String
                Unit
            }
            23 -> {
                val receiver = param as SemanticsPropertyReceiver
                // An assertive live region makes accessibility services announce changes to this
                // node at once, interrupting speech in progress.
                receiver.liveRegion = LiveRegionMode.Assertive
                Unit
            }
            25 -> {
                val receiver = param as SemanticsPropertyReceiver
                // Marks the node as hidden from accessibility services.
                receiver.invisibleToUser()
                Unit
            }
            else -> param as Int
        }
    }
}

/*
 * Writes rows for three tables through one Room insert adapter, with variant choosing the SQL in
 * createQuery and the matching field binding in bind. The two methods must agree on column order,
 * because placeholders are bound by 1-based position. Nullable fields are bound as SQL NULL
 * explicitly, and enums and booleans are turned into text or integers before binding.
 */
package app.sync

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.google.gson.Gson
import com.samsung.sree.db.DownloadStats
import com.samsung.sree.db.ContentType as DownloadType

import domain.history.HistoryItem
import reactions.data.CardData

/**
 * Variant 0 handles history, 1 handles downloadStats, and any other value handles reactions. Only
 * the history branch uses owner, as the HistoryDao that converts the type.
 */
class EntityInsertHelper(val owner: Any, val variant: Int) : EntityInsertAdapter<Any>() {
    public override fun createQuery(): String = when (variant) {
        // With OR ABORT, a constraint conflict fails the statement instead of overwriting the
        // existing row.
        0 -> "INSERT OR ABORT INTO `history` (`type`,`timestamp`,`currency`,`amount`,`goalNo`,`method`,`issuer`,`last4`,`mmvAmount`) VALUES (?,?,?,?,?,?,?,?,?)"
        // With OR REPLACE, SQLite deletes a conflicting row and inserts this one.
        1 -> "INSERT OR REPLACE INTO `downloadStats` (`remoteUrl`,`localPath`,`startTimeStamp`,`finishFetchingTimeStamp`,`finishTimeStamp`,`durationTimeStamp`,`exception`,`dataSize`,`type`,`fromCache`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR ABORT INTO `reactions` (`contentId`,`contentType`,`contentSubtype`,`reactions`) VALUES (?,?,?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: Any) {
        when (variant) {
            0 -> {
                val item = entity as HistoryItem
                // Stores the type as the DAO's string form, which HistoryQuery turns back with
                // donationTypeFromString.
                statement.bindText(1, (owner as HistoryDao).donationTypeToString(item.type))
                statement.bindLong(2, item.timestamp)
                statement.bindText(3, item.currency)
                statement.bindLong(4, item.amount)
                // goalNo is widened from Int, the only integer binding available.
                statement.bindLong(5, item.goalNo.toLong())
                val _tmpMethod: String? = item.method
                if (_tmpMethod == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpMethod)
                }
                val _tmpIssuer: String? = item.issuer
                if (_tmpIssuer == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpIssuer)
                }
                val _tmpLast4: String? = item.last4
                if (_tmpLast4 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpLast4)
                }
                statement.bindLong(9, item.mmvAmount)
            }
            1 -> {
                val stats = entity as DownloadStats
                statement.bindText(1, stats.remoteUrl)
                val _tmpLocalPath: String? = stats.localPath
                if (_tmpLocalPath == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpLocalPath)
                }
                statement.bindLong(3, stats.startTimeStamp)
                statement.bindLong(4, stats.finishFetchingTimeStamp)
                statement.bindLong(5, stats.finishTimeStamp)
                statement.bindLong(6, stats.durationTimeStamp)
                val _tmpException: String? = stats.exception
                if (_tmpException == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpException)
                }
                statement.bindLong(8, stats.dataSize)
                // The when has no else branch, so it must name every DownloadType value. Each
                // value is stored as text spelled exactly like the constant.
                val _tmpType: String = when (stats.type) {
                    DownloadType.POST_ASSET -> "POST_ASSET"
                    DownloadType.WALLPAPER_ASSET -> "WALLPAPER_ASSET"
                    DownloadType.STORY_ASSET -> "STORY_ASSET"
                    DownloadType.NOTIFICATION_ICON -> "NOTIFICATION_ICON"
                    DownloadType.NOTIFICATION_IMAGE -> "NOTIFICATION_IMAGE"
                    DownloadType.UNKNOWN -> "UNKNOWN"
                }
                statement.bindText(9, _tmpType)
                // The Boolean is stored as 1 or 0 because the column is bound as an integer.
                statement.bindLong(10, if (stats.fromCache) 1L else 0L)
            }
            else -> {
                // A row of the reactions table (reactions.data.CardData).
                val reaction = entity as CardData
                // The card type is stored by its enum name.
                val _tmpContentType: String = reaction.cardType.name
                statement.bindText(1, reaction.cardId)
                statement.bindText(2, _tmpContentType)
                // A missing postType stores NULL in contentSubtype.
                val _tmpContentSubtype: String? = reaction.postType?.name
                if (_tmpContentSubtype == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpContentSubtype)
                }
                // The reactions are stored as one JSON text column, using a new Gson instance for
                // each row.
                val _tmp: String? = Gson().toJson(reaction.reactions)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmp)
                }
            }
        }
    }
}

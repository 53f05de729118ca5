/*
 * Runs one fixed query on a supplied SQLite connection and turns each result row into an Art
 * object. The instance holds the ArtType to match in captured and the goal number in intArg, while
 * invoke receives the connection as its argument. It binds both values, looks up every column
 * index by name once, then steps through the rows copying each column into a new Art. The
 * statement is closed in a finally block whether reading succeeds or throws, and the list is
 * returned. Any selector other than 1 is rejected with IllegalArgumentException.
 */
package androidx.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.samsung.sree.db.Art
import com.samsung.sree.db.ArtType
import com.samsung.sree.db.AssetInfo
import com.samsung.sree.db.DbConverters
import java.util.ArrayList

/**
 * For selector 1, captured must be an ArtType and p0 a SQLiteConnection, otherwise the casts throw
 * ClassCastException.
 */
class ArtQueryFunction(
    val captured: Any,
    val intArg: Int,
    val selector: Int,
) : Function1<Any?, Any?> {
    /**
     * Selector 1 reads the art of a type and goal.
     */
    override fun invoke(p0: Any?): Any? = when (selector) {
        1 -> run {
            val type = captured as ArtType
            val connection = p0 as SQLiteConnection
            // The SQL fixes the filter, so every returned row has cached = 1, deleted = 0 and both
            // show times at 0. The two ? placeholders are bound below by 1-based position, type
            // first and goalNo second.
            val _stmt: SQLiteStatement = connection.prepare(
                "SELECT * FROM art WHERE cached = 1 and deleted = 0 and showTimeEnd = 0 and showTimeStart = 0 and type = ? and goalNo = ?",
            )
            val list = ArrayList<Art>()
            try {
                // binds
                val __tmpText = type.name
                if (__tmpText == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindText(1, __tmpText)
                }
                // The goal number is widened to Long because SQLite integer binding takes a 64-bit
                // value; for example, intArg 7 is bound as 7L.
                _stmt.bindLong(2, intArg.toLong())

                // column indices
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                // The family column feeds Art.family, even though the local that carries it is
                // called _tmpName.
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "family")
                val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfGoalNo = getColumnIndexOrThrow(_stmt, "goalNo")
                // The assets column holds JSON text; its local is called _tmpExtras and it ends up
                // in Art.assets.
                val _columnIndexOfExtras = getColumnIndexOrThrow(_stmt, "assets")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfTitleUrl = getColumnIndexOrThrow(_stmt, "titleUrl")
                val _columnIndexOfSubtitle = getColumnIndexOrThrow(_stmt, "subtitle")
                val _columnIndexOfHashtag = getColumnIndexOrThrow(_stmt, "hashtag")
                val _columnIndexOfCredits = getColumnIndexOrThrow(_stmt, "credits")
                val _columnIndexOfCreditsUrl = getColumnIndexOrThrow(_stmt, "creditsUrl")
                val _columnIndexOfCopyright = getColumnIndexOrThrow(_stmt, "copyright")
                val _columnIndexOfCopyrightUrl = getColumnIndexOrThrow(_stmt, "copyrightUrl")
                val _columnIndexOfAction = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfActionUrl = getColumnIndexOrThrow(_stmt, "actionUrl")
                val _columnIndexOfData = getColumnIndexOrThrow(_stmt, "data")
                val _columnIndexOfFrequency = getColumnIndexOrThrow(_stmt, "frequency")
                val _columnIndexOfAdShowChance = getColumnIndexOrThrow(_stmt, "adShowChance")
                val _columnIndexOfShowTimeStart = getColumnIndexOrThrow(_stmt, "showTimeStart")
                val _columnIndexOfShowTimeEnd = getColumnIndexOrThrow(_stmt, "showTimeEnd")
                val _columnIndexOfAnimation = getColumnIndexOrThrow(_stmt, "animation")
                val _columnIndexOfFallback = getColumnIndexOrThrow(_stmt, "fallback")
                val _columnIndexOfCached = getColumnIndexOrThrow(_stmt, "cached")
                val _columnIndexOfDeleted = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfHidden = getColumnIndexOrThrow(_stmt, "hidden")
                // step() moves to the next row and returns false once rows run out, so an empty
                // result leaves list empty rather than producing null.
                while (_stmt.step()) {
                    val _item: Art
                    val _tmpId: String
                    // id is read with getText and no isNull check, because _tmpId is a non-null
                    // String.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    // The stored text is turned back into an ArtType by DbConverters.parseArtType,
                    // which receives null when the column was NULL.
                    val _tmpType_1: ArtType? = DbConverters.parseArtType(_tmpType)
                    val _tmpGoalNo: Int
                    // INTEGER columns come back as Long and toInt() keeps only the low 32 bits, so
                    // a stored value out of Int range wraps; for example, 4294967297 becomes 1.
                    _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt()
                    val _tmpExtras: Map<String, AssetInfo>?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfExtras)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfExtras)
                    }
                    // The JSON text, or null, is decoded into a Map<String, AssetInfo> by
                    // DbConverters.fromJsonMap.
                    _tmpExtras = DbConverters.fromJsonMap(_tmp)
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpTitleUrl: String?
                    if (_stmt.isNull(_columnIndexOfTitleUrl)) {
                        _tmpTitleUrl = null
                    } else {
                        _tmpTitleUrl = _stmt.getText(_columnIndexOfTitleUrl)
                    }
                    val _tmpSubtitle: String?
                    if (_stmt.isNull(_columnIndexOfSubtitle)) {
                        _tmpSubtitle = null
                    } else {
                        _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
                    }
                    val _tmpHashtag: String?
                    if (_stmt.isNull(_columnIndexOfHashtag)) {
                        _tmpHashtag = null
                    } else {
                        _tmpHashtag = _stmt.getText(_columnIndexOfHashtag)
                    }
                    val _tmpCredits: String?
                    if (_stmt.isNull(_columnIndexOfCredits)) {
                        _tmpCredits = null
                    } else {
                        _tmpCredits = _stmt.getText(_columnIndexOfCredits)
                    }
                    val _tmpCreditsUrl: String?
                    if (_stmt.isNull(_columnIndexOfCreditsUrl)) {
                        _tmpCreditsUrl = null
                    } else {
                        _tmpCreditsUrl = _stmt.getText(_columnIndexOfCreditsUrl)
                    }
                    val _tmpCopyright: String?
                    if (_stmt.isNull(_columnIndexOfCopyright)) {
                        _tmpCopyright = null
                    } else {
                        _tmpCopyright = _stmt.getText(_columnIndexOfCopyright)
                    }
                    val _tmpCopyrightUrl: String?
                    if (_stmt.isNull(_columnIndexOfCopyrightUrl)) {
                        _tmpCopyrightUrl = null
                    } else {
                        _tmpCopyrightUrl = _stmt.getText(_columnIndexOfCopyrightUrl)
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
                    val _tmpData: String?
                    if (_stmt.isNull(_columnIndexOfData)) {
                        _tmpData = null
                    } else {
                        _tmpData = _stmt.getText(_columnIndexOfData)
                    }
                    val _tmpFrequency: Int
                    _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                    val _tmpAdShowChance: Int
                    _tmpAdShowChance = _stmt.getLong(_columnIndexOfAdShowChance).toInt()
                    val _tmpShowTimeStart: Long
                    // The show times stay Long with no narrowing, and the WHERE clause already
                    // forces both to 0 for any row read here.
                    _tmpShowTimeStart = _stmt.getLong(_columnIndexOfShowTimeStart)
                    val _tmpShowTimeEnd: Long
                    _tmpShowTimeEnd = _stmt.getLong(_columnIndexOfShowTimeEnd)
                    val _tmpAnimation: Int
                    _tmpAnimation = _stmt.getLong(_columnIndexOfAnimation).toInt()
                    val _tmpFallback: String?
                    if (_stmt.isNull(_columnIndexOfFallback)) {
                        _tmpFallback = null
                    } else {
                        _tmpFallback = _stmt.getText(_columnIndexOfFallback)
                    }
                    val _tmpCached: Int
                    // cached stays an Int, unlike deleted and hidden, which are turned into
                    // Booleans below.
                    _tmpCached = _stmt.getLong(_columnIndexOfCached).toInt()
                    val _tmpDeleted: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
                    // Any non-zero integer counts as true, so 1 and 2 both give deleted = true.
                    // Because the query requires deleted = 0, this is false for every returned
                    // row.
                    _tmpDeleted = _tmp_1 != 0
                    val _tmpHidden: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfHidden).toInt()
                    _tmpHidden = _tmp_2 != 0
                    // Art is built with its no-argument constructor and then filled property by
                    // property, so each column needs a matching writable property.
                    _item = Art()
                    _item.id = _tmpId
                    _item.family = _tmpName
                    _item.type = _tmpType_1
                    _item.goalNo = _tmpGoalNo
                    _item.assets = _tmpExtras
                    _item.title = _tmpTitle
                    _item.titleUrl = _tmpTitleUrl
                    _item.subtitle = _tmpSubtitle
                    _item.hashtag = _tmpHashtag
                    _item.credits = _tmpCredits
                    _item.creditsUrl = _tmpCreditsUrl
                    _item.copyright = _tmpCopyright
                    _item.copyrightUrl = _tmpCopyrightUrl
                    _item.action = _tmpAction
                    _item.actionUrl = _tmpActionUrl
                    _item.data = _tmpData
                    _item.frequency = _tmpFrequency
                    _item.adShowChance = _tmpAdShowChance
                    _item.showTimeStart = _tmpShowTimeStart
                    _item.showTimeEnd = _tmpShowTimeEnd
                    _item.animation = _tmpAnimation
                    _item.fallback = _tmpFallback
                    _item.cached = _tmpCached
                    _item.deleted = _tmpDeleted
                    _item.hidden = _tmpHidden
                    list.add(_item)
                }
            } finally {
                // Closing in finally releases the prepared statement even when a column lookup, a
                // read or a converter throws.
                _stmt.close()
            }
            // The list holds all matching rows in the order SQLite returned them, and it is the
            // value of the run block and so of invoke.
            list
        }
        else -> throw IllegalArgumentException("selector $selector")
    }
}

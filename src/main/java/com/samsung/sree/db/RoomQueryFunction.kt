/*
 * Maps an integer kind to one fixed database action or store update. Kinds 0 to 25 each prepare a
 * single SQL statement on the SQLiteConnection passed in and step through its rows. Each row is
 * turned into a model object, and the branch returns a list of them, one object or null, a Long,
 * or Unit for writes. Every prepared statement is closed in a finally block, so it is released
 * whether row mapping finishes or throws. Kind 26 hands a list to ArtStore.updateArts, kinds 27
 * and 28 pass ArtStore's current arts back into it, and any other kind rebuilds
 * ArtStore.enabledIds from the selected wallpapers and signals listeners. Because invoke returns
 * Any?, the caller must know which kind it asked for in order to cast the result.
 */
package com.samsung.sree.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import com.samsung.sree.wallpaper.presentation.provider.WallpaperProvider
import app.wallpaper.WallpaperContract
import java.lang.reflect.Type

// Runs the database query or store update selected by kind.
class RoomQueryFunction(val kind: Int) : Function1<Any?, Any?> {

  /**
   * The meaning of the argument depends on kind. Kinds 0 to 25 cast it to SQLiteConnection, and
   * kind 26 casts it to a list of Art. Kinds 27, 28 and every other value ignore it. Passing
   * the wrong kind of object throws ClassCastException before any statement is prepared.
   */
  override fun invoke(_connection: Any?): Any? {
    // The when is the method's value. Each branch ends in its result expression, such as a list, a
    // single object, a Long, null or Unit. Only the else branch uses an explicit return. Kinds 0
    // to 28 are matched exactly, and any other Int, including negatives, runs the else branch.
    return when(kind) {
      // Reads every WatchFacePack row with no filter and no ORDER BY, so list order is whatever
      // SQLite returns. An empty table yields an empty list, not null.
      0 -> {
        val _sql: String =
          "SELECT * FROM WatchFacePack"
        // prepare throws if the statement does not compile against the schema, for example when
        // the table is missing, and then there is no statement to close.
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          // Column positions are looked up by name once, before the first step, and reused for
          // every row. A missing column throws here, and the finally block still closes the
          // statement.
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          // The names must match the table's column names exactly. Lookup by name is used because
          // SELECT * gives no column order that the code states.
          val _columnIndexOfTitle: Int =
            getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfStoreUrl: Int =
            getColumnIndexOrThrow(_stmt, "storeUrl")
          val _columnIndexOfWatchfaces: Int =
            getColumnIndexOrThrow(_stmt, "watchfaces")
          val _result: MutableList<WatchFacePack> = ArrayList<WatchFacePack>()
          // step advances to the next row and returns false after the last one, which ends the
          // loop. Each pass builds one WatchFacePack from the current row.
          while (_stmt.step()) {
            val _item: WatchFacePack
            val _tmpId: String
            // id and title are read with getText and no isNull check, so these columns are
            // expected never to hold NULL.
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            // storeUrl may be NULL. isNull is tested first so that a NULL column becomes Kotlin
            // null rather than going through getText.
            val _tmpStoreUrl: String?
            if (_stmt.isNull(_columnIndexOfStoreUrl)) {
              _tmpStoreUrl = null
            } else {
              _tmpStoreUrl = _stmt.getText(_columnIndexOfStoreUrl)
            }
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfWatchfaces)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfWatchfaces)
            }
            val _tmpWatchfaces: List<WatchFace>
            // The watchfaces column holds JSON text, and CardListType().type supplies the Type
            // that Gson decodes it into. A plain class literal could not carry the List element
            // type, because generic types are erased at run time.
            val __converter_jsonToCardList: Type = CardListType().type
            // Malformed JSON makes fromJson throw. That aborts the whole query after finally
            // closes the statement, so no partial list reaches the caller.
            _tmpWatchfaces = Gson().fromJson(_tmp, __converter_jsonToCardList)
            // Constructor arguments are positional, in the order id, title, storeUrl, watchfaces.
            // The table's column order does not matter, because positions come from the names
            // above.
            _item = WatchFacePack(_tmpId,_tmpTitle,_tmpStoreUrl,_tmpWatchfaces)
            _result.add(_item)
          }
          // The list is the value of the try expression. finally runs after the value is computed
          // and before it is returned.
          _result
        } finally {
          // Closing here also covers a throw from getText or fromJson partway through a row.
          _stmt.close()
        }
      }
      // Runs the same statement and the same row mapping as kind 0, so both kinds return equal
      // lists for the same database contents.
      1 -> {
        val _sql: String =
          "SELECT * FROM WatchFacePack"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitle: Int =
            getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfStoreUrl: Int =
            getColumnIndexOrThrow(_stmt, "storeUrl")
          val _columnIndexOfWatchfaces: Int =
            getColumnIndexOrThrow(_stmt, "watchfaces")
          // As in kind 0, an empty table gives an empty list.
          val _result: MutableList<WatchFacePack> = ArrayList<WatchFacePack>()
          while (_stmt.step()) {
            val _item: WatchFacePack
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpStoreUrl: String?
            if (_stmt.isNull(_columnIndexOfStoreUrl)) {
              _tmpStoreUrl = null
            } else {
              _tmpStoreUrl = _stmt.getText(_columnIndexOfStoreUrl)
            }
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfWatchfaces)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfWatchfaces)
            }
            val _tmpWatchfaces: List<WatchFace>
            // As in kind 0, the Type from CardListType is handed to Gson to decode the watchfaces
            // JSON of this row.
            val __converter_jsonToCardList: Type = CardListType().type
            _tmpWatchfaces = Gson().fromJson(_tmp, __converter_jsonToCardList)
            _item = WatchFacePack(_tmpId,_tmpTitle,_tmpStoreUrl,_tmpWatchfaces)
            _result.add(_item)
          }
          _result
        } finally {
          // If fromJson throws on one row, rows mapped before it are dropped with the list, and
          // the statement is still closed.
          _stmt.close()
        }
      }
      // Returns art rows that pass all three filters: cached equal to 1, and deleted and hidden
      // equal to 0. For example, a row with cached 1, deleted 0 and hidden 1 is left out here but
      // appears in kind 4. Every Art returned by this kind therefore has cached 1 and deleted and
      // hidden false.
      2 -> {
        val _sql: String =
          "SELECT * FROM art WHERE cached = 1 and deleted = 0 and hidden = 0"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          // All 25 columns are resolved once per query. If any one is missing, the query throws
          // before the first row is read.
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          // The name property is filled from the column called family. Each index variable is
          // named after the property, while the string gives the column.
          val _columnIndexOfName: Int =
            getColumnIndexOrThrow(_stmt, "family")
          val _columnIndexOfType: Int =
            getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfGoalNo: Int =
            getColumnIndexOrThrow(_stmt, "goalNo")
          // In the same way, the extras property comes from the assets column.
          val _columnIndexOfExtras: Int =
            getColumnIndexOrThrow(_stmt, "assets")
          val _columnIndexOfTitle: Int =
            getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfTitleUrl: Int =
            getColumnIndexOrThrow(_stmt, "titleUrl")
          val _columnIndexOfSubtitle: Int =
            getColumnIndexOrThrow(_stmt, "subtitle")
          val _columnIndexOfHashtag: Int =
            getColumnIndexOrThrow(_stmt, "hashtag")
          val _columnIndexOfCredits: Int =
            getColumnIndexOrThrow(_stmt, "credits")
          val _columnIndexOfCreditsUrl: Int =
            getColumnIndexOrThrow(_stmt, "creditsUrl")
          val _columnIndexOfCopyright: Int =
            getColumnIndexOrThrow(_stmt, "copyright")
          val _columnIndexOfCopyrightUrl: Int =
            getColumnIndexOrThrow(_stmt, "copyrightUrl")
          val _columnIndexOfAction: Int =
            getColumnIndexOrThrow(_stmt, "action")
          val _columnIndexOfActionUrl: Int =
            getColumnIndexOrThrow(_stmt, "actionUrl")
          val _columnIndexOfData: Int =
            getColumnIndexOrThrow(_stmt, "data")
          val _columnIndexOfFrequency: Int =
            getColumnIndexOrThrow(_stmt, "frequency")
          val _columnIndexOfAdShowChance: Int =
            getColumnIndexOrThrow(_stmt, "adShowChance")
          val _columnIndexOfShowTimeStart: Int =
            getColumnIndexOrThrow(_stmt, "showTimeStart")
          val _columnIndexOfShowTimeEnd: Int =
            getColumnIndexOrThrow(_stmt, "showTimeEnd")
          val _columnIndexOfAnimation: Int =
            getColumnIndexOrThrow(_stmt, "animation")
          val _columnIndexOfFallback: Int =
            getColumnIndexOrThrow(_stmt, "fallback")
          val _columnIndexOfCached: Int =
            getColumnIndexOrThrow(_stmt, "cached")
          val _columnIndexOfDeleted: Int =
            getColumnIndexOrThrow(_stmt, "deleted")
          val _columnIndexOfHidden: Int =
            getColumnIndexOrThrow(_stmt, "hidden")
          // One new Art is created per row, and its properties are set one by one after
          // construction.
          val _result: MutableList<Art> = ArrayList<Art>()
          while (_stmt.step()) {
            val _item: Art
            _item = Art()
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            // Properties are assigned right after each read. A throw partway through a row leaves
            // a half-filled Art that is never added to the result.
            _item.id = _tmpId
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            _item.name = _tmpName
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            // The type text, or null when the column is NULL, is passed to
            // DbConverters.parseArtType.
            _item.type = DbConverters.parseArtType(_tmpType)
            val _tmpGoalNo: Int
            // goalNo, frequency, adShowChance, animation and cached are read as 64-bit values and
            // narrowed with toInt, which keeps only the low 32 bits. For example, a stored
            // 4294967297 becomes 1.
            _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt()
            _item.goalNo = _tmpGoalNo
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfExtras)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfExtras)
            }
            // The assets JSON, or null for a NULL column, is turned into a String-keyed map by
            // DbConverters.fromJsonMap. The declared type allows that map to be null.
            val _tmpExtras: Map<String, AssetInfo>?
            _tmpExtras = DbConverters.fromJsonMap(_tmp)
            _item.extras = _tmpExtras
            // Each nullable text column from title through data follows one pattern: isNull first,
            // then getText only when a value is present.
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
            _item.title = _tmpTitle
            val _tmpTitleUrl: String?
            if (_stmt.isNull(_columnIndexOfTitleUrl)) {
              _tmpTitleUrl = null
            } else {
              _tmpTitleUrl = _stmt.getText(_columnIndexOfTitleUrl)
            }
            _item.titleUrl = _tmpTitleUrl
            val _tmpSubtitle: String?
            if (_stmt.isNull(_columnIndexOfSubtitle)) {
              _tmpSubtitle = null
            } else {
              _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
            }
            _item.subtitle = _tmpSubtitle
            val _tmpHashtag: String?
            if (_stmt.isNull(_columnIndexOfHashtag)) {
              _tmpHashtag = null
            } else {
              _tmpHashtag = _stmt.getText(_columnIndexOfHashtag)
            }
            _item.hashtag = _tmpHashtag
            val _tmpCredits: String?
            if (_stmt.isNull(_columnIndexOfCredits)) {
              _tmpCredits = null
            } else {
              _tmpCredits = _stmt.getText(_columnIndexOfCredits)
            }
            _item.credits = _tmpCredits
            val _tmpCreditsUrl: String?
            if (_stmt.isNull(_columnIndexOfCreditsUrl)) {
              _tmpCreditsUrl = null
            } else {
              _tmpCreditsUrl = _stmt.getText(_columnIndexOfCreditsUrl)
            }
            _item.creditsUrl = _tmpCreditsUrl
            val _tmpCopyright: String?
            if (_stmt.isNull(_columnIndexOfCopyright)) {
              _tmpCopyright = null
            } else {
              _tmpCopyright = _stmt.getText(_columnIndexOfCopyright)
            }
            _item.copyright = _tmpCopyright
            val _tmpCopyrightUrl: String?
            if (_stmt.isNull(_columnIndexOfCopyrightUrl)) {
              _tmpCopyrightUrl = null
            } else {
              _tmpCopyrightUrl = _stmt.getText(_columnIndexOfCopyrightUrl)
            }
            _item.copyrightUrl = _tmpCopyrightUrl
            val _tmpAction: String?
            if (_stmt.isNull(_columnIndexOfAction)) {
              _tmpAction = null
            } else {
              _tmpAction = _stmt.getText(_columnIndexOfAction)
            }
            _item.action = _tmpAction
            val _tmpActionUrl: String?
            if (_stmt.isNull(_columnIndexOfActionUrl)) {
              _tmpActionUrl = null
            } else {
              _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
            }
            _item.actionUrl = _tmpActionUrl
            val _tmpData: String?
            if (_stmt.isNull(_columnIndexOfData)) {
              _tmpData = null
            } else {
              _tmpData = _stmt.getText(_columnIndexOfData)
            }
            _item.data = _tmpData
            val _tmpFrequency: Int
            _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
            _item.frequency = _tmpFrequency
            val _tmpAdShowChance: Int
            _tmpAdShowChance = _stmt.getLong(_columnIndexOfAdShowChance).toInt()
            _item.adShowChance = _tmpAdShowChance
            val _tmpShowTimeStart: Long
            // showTimeStart and showTimeEnd stay Long and are copied as stored, with no narrowing.
            _tmpShowTimeStart = _stmt.getLong(_columnIndexOfShowTimeStart)
            _item.showTimeStart = _tmpShowTimeStart
            val _tmpShowTimeEnd: Long
            _tmpShowTimeEnd = _stmt.getLong(_columnIndexOfShowTimeEnd)
            _item.showTimeEnd = _tmpShowTimeEnd
            val _tmpAnimation: Int
            _tmpAnimation = _stmt.getLong(_columnIndexOfAnimation).toInt()
            _item.animation = _tmpAnimation
            // fallback is nullable in the same way as the text columns above.
            val _tmpFallback: String?
            if (_stmt.isNull(_columnIndexOfFallback)) {
              _tmpFallback = null
            } else {
              _tmpFallback = _stmt.getText(_columnIndexOfFallback)
            }
            _item.fallback = _tmpFallback
            val _tmpCached: Int
            // cached is kept as an Int, while deleted and hidden are turned into Booleans.
            _tmpCached = _stmt.getLong(_columnIndexOfCached).toInt()
            _item.cached = _tmpCached
            val _tmpDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
            // Any non-zero value counts as true. Stored 1, 2 or -1 all give deleted = true, and
            // only 0 gives false.
            _tmpDeleted = _tmp_1 != 0
            _item.deleted = _tmpDeleted
            val _tmpHidden: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfHidden).toInt()
            _tmpHidden = _tmp_2 != 0
            _item.hidden = _tmpHidden
            // Items are appended in the order SQLite returns rows, since the query has no ORDER
            // BY.
            _result.add(_item)
          }
          _result
        } finally {
          // The statement is released here even if a converter such as fromJsonMap or parseArtType
          // throws on one row.
          _stmt.close()
        }
      }
      // Uses the same columns and mapping as kind 2 but selects cached = 0. The two kinds
      // therefore split the rows with deleted 0 and hidden 0 by their cached value. A row with
      // cached 2 appears in neither kind.
      3 -> {
        val _sql: String =
          "SELECT * FROM art WHERE cached = 0 and deleted = 0 and hidden = 0"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int =
            getColumnIndexOrThrow(_stmt, "family")
          val _columnIndexOfType: Int =
            getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfGoalNo: Int =
            getColumnIndexOrThrow(_stmt, "goalNo")
          val _columnIndexOfExtras: Int =
            getColumnIndexOrThrow(_stmt, "assets")
          val _columnIndexOfTitle: Int =
            getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfTitleUrl: Int =
            getColumnIndexOrThrow(_stmt, "titleUrl")
          val _columnIndexOfSubtitle: Int =
            getColumnIndexOrThrow(_stmt, "subtitle")
          val _columnIndexOfHashtag: Int =
            getColumnIndexOrThrow(_stmt, "hashtag")
          val _columnIndexOfCredits: Int =
            getColumnIndexOrThrow(_stmt, "credits")
          val _columnIndexOfCreditsUrl: Int =
            getColumnIndexOrThrow(_stmt, "creditsUrl")
          val _columnIndexOfCopyright: Int =
            getColumnIndexOrThrow(_stmt, "copyright")
          val _columnIndexOfCopyrightUrl: Int =
            getColumnIndexOrThrow(_stmt, "copyrightUrl")
          val _columnIndexOfAction: Int =
            getColumnIndexOrThrow(_stmt, "action")
          val _columnIndexOfActionUrl: Int =
            getColumnIndexOrThrow(_stmt, "actionUrl")
          val _columnIndexOfData: Int =
            getColumnIndexOrThrow(_stmt, "data")
          val _columnIndexOfFrequency: Int =
            getColumnIndexOrThrow(_stmt, "frequency")
          val _columnIndexOfAdShowChance: Int =
            getColumnIndexOrThrow(_stmt, "adShowChance")
          val _columnIndexOfShowTimeStart: Int =
            getColumnIndexOrThrow(_stmt, "showTimeStart")
          val _columnIndexOfShowTimeEnd: Int =
            getColumnIndexOrThrow(_stmt, "showTimeEnd")
          val _columnIndexOfAnimation: Int =
            getColumnIndexOrThrow(_stmt, "animation")
          val _columnIndexOfFallback: Int =
            getColumnIndexOrThrow(_stmt, "fallback")
          val _columnIndexOfCached: Int =
            getColumnIndexOrThrow(_stmt, "cached")
          val _columnIndexOfDeleted: Int =
            getColumnIndexOrThrow(_stmt, "deleted")
          val _columnIndexOfHidden: Int =
            getColumnIndexOrThrow(_stmt, "hidden")
          // Rows come back in SQLite's order, as in kind 2, and an empty match gives an empty
          // list.
          val _result: MutableList<Art> = ArrayList<Art>()
          while (_stmt.step()) {
            val _item: Art
            _item = Art()
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            _item.id = _tmpId
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            _item.name = _tmpName
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            _item.type = DbConverters.parseArtType(_tmpType)
            val _tmpGoalNo: Int
            _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt()
            _item.goalNo = _tmpGoalNo
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfExtras)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfExtras)
            }
            val _tmpExtras: Map<String, AssetInfo>?
            _tmpExtras = DbConverters.fromJsonMap(_tmp)
            _item.extras = _tmpExtras
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
            _item.title = _tmpTitle
            val _tmpTitleUrl: String?
            if (_stmt.isNull(_columnIndexOfTitleUrl)) {
              _tmpTitleUrl = null
            } else {
              _tmpTitleUrl = _stmt.getText(_columnIndexOfTitleUrl)
            }
            _item.titleUrl = _tmpTitleUrl
            val _tmpSubtitle: String?
            if (_stmt.isNull(_columnIndexOfSubtitle)) {
              _tmpSubtitle = null
            } else {
              _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
            }
            _item.subtitle = _tmpSubtitle
            val _tmpHashtag: String?
            if (_stmt.isNull(_columnIndexOfHashtag)) {
              _tmpHashtag = null
            } else {
              _tmpHashtag = _stmt.getText(_columnIndexOfHashtag)
            }
            _item.hashtag = _tmpHashtag
            val _tmpCredits: String?
            if (_stmt.isNull(_columnIndexOfCredits)) {
              _tmpCredits = null
            } else {
              _tmpCredits = _stmt.getText(_columnIndexOfCredits)
            }
            _item.credits = _tmpCredits
            val _tmpCreditsUrl: String?
            if (_stmt.isNull(_columnIndexOfCreditsUrl)) {
              _tmpCreditsUrl = null
            } else {
              _tmpCreditsUrl = _stmt.getText(_columnIndexOfCreditsUrl)
            }
            _item.creditsUrl = _tmpCreditsUrl
            val _tmpCopyright: String?
            if (_stmt.isNull(_columnIndexOfCopyright)) {
              _tmpCopyright = null
            } else {
              _tmpCopyright = _stmt.getText(_columnIndexOfCopyright)
            }
            _item.copyright = _tmpCopyright
            val _tmpCopyrightUrl: String?
            if (_stmt.isNull(_columnIndexOfCopyrightUrl)) {
              _tmpCopyrightUrl = null
            } else {
              _tmpCopyrightUrl = _stmt.getText(_columnIndexOfCopyrightUrl)
            }
            _item.copyrightUrl = _tmpCopyrightUrl
            val _tmpAction: String?
            if (_stmt.isNull(_columnIndexOfAction)) {
              _tmpAction = null
            } else {
              _tmpAction = _stmt.getText(_columnIndexOfAction)
            }
            _item.action = _tmpAction
            val _tmpActionUrl: String?
            if (_stmt.isNull(_columnIndexOfActionUrl)) {
              _tmpActionUrl = null
            } else {
              _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
            }
            _item.actionUrl = _tmpActionUrl
            val _tmpData: String?
            if (_stmt.isNull(_columnIndexOfData)) {
              _tmpData = null
            } else {
              _tmpData = _stmt.getText(_columnIndexOfData)
            }
            _item.data = _tmpData
            val _tmpFrequency: Int
            _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
            _item.frequency = _tmpFrequency
            val _tmpAdShowChance: Int
            _tmpAdShowChance = _stmt.getLong(_columnIndexOfAdShowChance).toInt()
            _item.adShowChance = _tmpAdShowChance
            val _tmpShowTimeStart: Long
            _tmpShowTimeStart = _stmt.getLong(_columnIndexOfShowTimeStart)
            _item.showTimeStart = _tmpShowTimeStart
            val _tmpShowTimeEnd: Long
            _tmpShowTimeEnd = _stmt.getLong(_columnIndexOfShowTimeEnd)
            _item.showTimeEnd = _tmpShowTimeEnd
            val _tmpAnimation: Int
            _tmpAnimation = _stmt.getLong(_columnIndexOfAnimation).toInt()
            _item.animation = _tmpAnimation
            val _tmpFallback: String?
            if (_stmt.isNull(_columnIndexOfFallback)) {
              _tmpFallback = null
            } else {
              _tmpFallback = _stmt.getText(_columnIndexOfFallback)
            }
            _item.fallback = _tmpFallback
            val _tmpCached: Int
            _tmpCached = _stmt.getLong(_columnIndexOfCached).toInt()
            // Because of the WHERE clause, cached here is 0 for every returned row.
            _item.cached = _tmpCached
            val _tmpDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
            _tmpDeleted = _tmp_1 != 0
            _item.deleted = _tmpDeleted
            val _tmpHidden: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfHidden).toInt()
            _tmpHidden = _tmp_2 != 0
            _item.hidden = _tmpHidden
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Returns every art row with no filter, including rows with deleted or hidden set, mapped
      // the same way as kind 2.
      4 -> {
        val _sql: String =
          "SELECT * FROM art"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int =
            getColumnIndexOrThrow(_stmt, "family")
          val _columnIndexOfType: Int =
            getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfGoalNo: Int =
            getColumnIndexOrThrow(_stmt, "goalNo")
          val _columnIndexOfExtras: Int =
            getColumnIndexOrThrow(_stmt, "assets")
          val _columnIndexOfTitle: Int =
            getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfTitleUrl: Int =
            getColumnIndexOrThrow(_stmt, "titleUrl")
          val _columnIndexOfSubtitle: Int =
            getColumnIndexOrThrow(_stmt, "subtitle")
          val _columnIndexOfHashtag: Int =
            getColumnIndexOrThrow(_stmt, "hashtag")
          val _columnIndexOfCredits: Int =
            getColumnIndexOrThrow(_stmt, "credits")
          val _columnIndexOfCreditsUrl: Int =
            getColumnIndexOrThrow(_stmt, "creditsUrl")
          val _columnIndexOfCopyright: Int =
            getColumnIndexOrThrow(_stmt, "copyright")
          val _columnIndexOfCopyrightUrl: Int =
            getColumnIndexOrThrow(_stmt, "copyrightUrl")
          val _columnIndexOfAction: Int =
            getColumnIndexOrThrow(_stmt, "action")
          val _columnIndexOfActionUrl: Int =
            getColumnIndexOrThrow(_stmt, "actionUrl")
          val _columnIndexOfData: Int =
            getColumnIndexOrThrow(_stmt, "data")
          val _columnIndexOfFrequency: Int =
            getColumnIndexOrThrow(_stmt, "frequency")
          val _columnIndexOfAdShowChance: Int =
            getColumnIndexOrThrow(_stmt, "adShowChance")
          val _columnIndexOfShowTimeStart: Int =
            getColumnIndexOrThrow(_stmt, "showTimeStart")
          val _columnIndexOfShowTimeEnd: Int =
            getColumnIndexOrThrow(_stmt, "showTimeEnd")
          val _columnIndexOfAnimation: Int =
            getColumnIndexOrThrow(_stmt, "animation")
          val _columnIndexOfFallback: Int =
            getColumnIndexOrThrow(_stmt, "fallback")
          val _columnIndexOfCached: Int =
            getColumnIndexOrThrow(_stmt, "cached")
          val _columnIndexOfDeleted: Int =
            getColumnIndexOrThrow(_stmt, "deleted")
          val _columnIndexOfHidden: Int =
            getColumnIndexOrThrow(_stmt, "hidden")
          // Among kinds 2 to 5, only this kind can return an Art whose deleted or hidden is true,
          // because the other three filter those rows out.
          val _result: MutableList<Art> = ArrayList<Art>()
          while (_stmt.step()) {
            val _item: Art
            _item = Art()
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            _item.id = _tmpId
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            _item.name = _tmpName
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            _item.type = DbConverters.parseArtType(_tmpType)
            val _tmpGoalNo: Int
            _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt()
            _item.goalNo = _tmpGoalNo
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfExtras)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfExtras)
            }
            val _tmpExtras: Map<String, AssetInfo>?
            _tmpExtras = DbConverters.fromJsonMap(_tmp)
            _item.extras = _tmpExtras
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
            _item.title = _tmpTitle
            val _tmpTitleUrl: String?
            if (_stmt.isNull(_columnIndexOfTitleUrl)) {
              _tmpTitleUrl = null
            } else {
              _tmpTitleUrl = _stmt.getText(_columnIndexOfTitleUrl)
            }
            _item.titleUrl = _tmpTitleUrl
            val _tmpSubtitle: String?
            if (_stmt.isNull(_columnIndexOfSubtitle)) {
              _tmpSubtitle = null
            } else {
              _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
            }
            _item.subtitle = _tmpSubtitle
            val _tmpHashtag: String?
            if (_stmt.isNull(_columnIndexOfHashtag)) {
              _tmpHashtag = null
            } else {
              _tmpHashtag = _stmt.getText(_columnIndexOfHashtag)
            }
            _item.hashtag = _tmpHashtag
            val _tmpCredits: String?
            if (_stmt.isNull(_columnIndexOfCredits)) {
              _tmpCredits = null
            } else {
              _tmpCredits = _stmt.getText(_columnIndexOfCredits)
            }
            _item.credits = _tmpCredits
            val _tmpCreditsUrl: String?
            if (_stmt.isNull(_columnIndexOfCreditsUrl)) {
              _tmpCreditsUrl = null
            } else {
              _tmpCreditsUrl = _stmt.getText(_columnIndexOfCreditsUrl)
            }
            _item.creditsUrl = _tmpCreditsUrl
            val _tmpCopyright: String?
            if (_stmt.isNull(_columnIndexOfCopyright)) {
              _tmpCopyright = null
            } else {
              _tmpCopyright = _stmt.getText(_columnIndexOfCopyright)
            }
            _item.copyright = _tmpCopyright
            val _tmpCopyrightUrl: String?
            if (_stmt.isNull(_columnIndexOfCopyrightUrl)) {
              _tmpCopyrightUrl = null
            } else {
              _tmpCopyrightUrl = _stmt.getText(_columnIndexOfCopyrightUrl)
            }
            _item.copyrightUrl = _tmpCopyrightUrl
            val _tmpAction: String?
            if (_stmt.isNull(_columnIndexOfAction)) {
              _tmpAction = null
            } else {
              _tmpAction = _stmt.getText(_columnIndexOfAction)
            }
            _item.action = _tmpAction
            val _tmpActionUrl: String?
            if (_stmt.isNull(_columnIndexOfActionUrl)) {
              _tmpActionUrl = null
            } else {
              _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
            }
            _item.actionUrl = _tmpActionUrl
            val _tmpData: String?
            if (_stmt.isNull(_columnIndexOfData)) {
              _tmpData = null
            } else {
              _tmpData = _stmt.getText(_columnIndexOfData)
            }
            _item.data = _tmpData
            val _tmpFrequency: Int
            _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
            _item.frequency = _tmpFrequency
            val _tmpAdShowChance: Int
            _tmpAdShowChance = _stmt.getLong(_columnIndexOfAdShowChance).toInt()
            _item.adShowChance = _tmpAdShowChance
            val _tmpShowTimeStart: Long
            _tmpShowTimeStart = _stmt.getLong(_columnIndexOfShowTimeStart)
            _item.showTimeStart = _tmpShowTimeStart
            val _tmpShowTimeEnd: Long
            _tmpShowTimeEnd = _stmt.getLong(_columnIndexOfShowTimeEnd)
            _item.showTimeEnd = _tmpShowTimeEnd
            val _tmpAnimation: Int
            _tmpAnimation = _stmt.getLong(_columnIndexOfAnimation).toInt()
            _item.animation = _tmpAnimation
            val _tmpFallback: String?
            if (_stmt.isNull(_columnIndexOfFallback)) {
              _tmpFallback = null
            } else {
              _tmpFallback = _stmt.getText(_columnIndexOfFallback)
            }
            _item.fallback = _tmpFallback
            val _tmpCached: Int
            _tmpCached = _stmt.getLong(_columnIndexOfCached).toInt()
            _item.cached = _tmpCached
            val _tmpDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
            // For example, a stored deleted of 1 yields deleted = true here.
            _tmpDeleted = _tmp_1 != 0
            _item.deleted = _tmpDeleted
            val _tmpHidden: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfHidden).toInt()
            _tmpHidden = _tmp_2 != 0
            _item.hidden = _tmpHidden
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Runs the same SQL and the same mapping as kind 2.
      5 -> {
        val _sql: String =
          "SELECT * FROM art WHERE cached = 1 and deleted = 0 and hidden = 0"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int =
            getColumnIndexOrThrow(_stmt, "family")
          val _columnIndexOfType: Int =
            getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfGoalNo: Int =
            getColumnIndexOrThrow(_stmt, "goalNo")
          val _columnIndexOfExtras: Int =
            getColumnIndexOrThrow(_stmt, "assets")
          val _columnIndexOfTitle: Int =
            getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfTitleUrl: Int =
            getColumnIndexOrThrow(_stmt, "titleUrl")
          val _columnIndexOfSubtitle: Int =
            getColumnIndexOrThrow(_stmt, "subtitle")
          val _columnIndexOfHashtag: Int =
            getColumnIndexOrThrow(_stmt, "hashtag")
          val _columnIndexOfCredits: Int =
            getColumnIndexOrThrow(_stmt, "credits")
          val _columnIndexOfCreditsUrl: Int =
            getColumnIndexOrThrow(_stmt, "creditsUrl")
          val _columnIndexOfCopyright: Int =
            getColumnIndexOrThrow(_stmt, "copyright")
          val _columnIndexOfCopyrightUrl: Int =
            getColumnIndexOrThrow(_stmt, "copyrightUrl")
          val _columnIndexOfAction: Int =
            getColumnIndexOrThrow(_stmt, "action")
          val _columnIndexOfActionUrl: Int =
            getColumnIndexOrThrow(_stmt, "actionUrl")
          val _columnIndexOfData: Int =
            getColumnIndexOrThrow(_stmt, "data")
          val _columnIndexOfFrequency: Int =
            getColumnIndexOrThrow(_stmt, "frequency")
          val _columnIndexOfAdShowChance: Int =
            getColumnIndexOrThrow(_stmt, "adShowChance")
          val _columnIndexOfShowTimeStart: Int =
            getColumnIndexOrThrow(_stmt, "showTimeStart")
          val _columnIndexOfShowTimeEnd: Int =
            getColumnIndexOrThrow(_stmt, "showTimeEnd")
          val _columnIndexOfAnimation: Int =
            getColumnIndexOrThrow(_stmt, "animation")
          val _columnIndexOfFallback: Int =
            getColumnIndexOrThrow(_stmt, "fallback")
          val _columnIndexOfCached: Int =
            getColumnIndexOrThrow(_stmt, "cached")
          val _columnIndexOfDeleted: Int =
            getColumnIndexOrThrow(_stmt, "deleted")
          val _columnIndexOfHidden: Int =
            getColumnIndexOrThrow(_stmt, "hidden")
          // The result has the same filtered contents as kind 2 for the same database state.
          val _result: MutableList<Art> = ArrayList<Art>()
          while (_stmt.step()) {
            val _item: Art
            _item = Art()
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            _item.id = _tmpId
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            _item.name = _tmpName
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            _item.type = DbConverters.parseArtType(_tmpType)
            val _tmpGoalNo: Int
            _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt()
            _item.goalNo = _tmpGoalNo
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfExtras)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfExtras)
            }
            val _tmpExtras: Map<String, AssetInfo>?
            _tmpExtras = DbConverters.fromJsonMap(_tmp)
            _item.extras = _tmpExtras
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
            _item.title = _tmpTitle
            val _tmpTitleUrl: String?
            if (_stmt.isNull(_columnIndexOfTitleUrl)) {
              _tmpTitleUrl = null
            } else {
              _tmpTitleUrl = _stmt.getText(_columnIndexOfTitleUrl)
            }
            _item.titleUrl = _tmpTitleUrl
            val _tmpSubtitle: String?
            if (_stmt.isNull(_columnIndexOfSubtitle)) {
              _tmpSubtitle = null
            } else {
              _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
            }
            _item.subtitle = _tmpSubtitle
            val _tmpHashtag: String?
            if (_stmt.isNull(_columnIndexOfHashtag)) {
              _tmpHashtag = null
            } else {
              _tmpHashtag = _stmt.getText(_columnIndexOfHashtag)
            }
            _item.hashtag = _tmpHashtag
            val _tmpCredits: String?
            if (_stmt.isNull(_columnIndexOfCredits)) {
              _tmpCredits = null
            } else {
              _tmpCredits = _stmt.getText(_columnIndexOfCredits)
            }
            _item.credits = _tmpCredits
            val _tmpCreditsUrl: String?
            if (_stmt.isNull(_columnIndexOfCreditsUrl)) {
              _tmpCreditsUrl = null
            } else {
              _tmpCreditsUrl = _stmt.getText(_columnIndexOfCreditsUrl)
            }
            _item.creditsUrl = _tmpCreditsUrl
            val _tmpCopyright: String?
            if (_stmt.isNull(_columnIndexOfCopyright)) {
              _tmpCopyright = null
            } else {
              _tmpCopyright = _stmt.getText(_columnIndexOfCopyright)
            }
            _item.copyright = _tmpCopyright
            val _tmpCopyrightUrl: String?
            if (_stmt.isNull(_columnIndexOfCopyrightUrl)) {
              _tmpCopyrightUrl = null
            } else {
              _tmpCopyrightUrl = _stmt.getText(_columnIndexOfCopyrightUrl)
            }
            _item.copyrightUrl = _tmpCopyrightUrl
            val _tmpAction: String?
            if (_stmt.isNull(_columnIndexOfAction)) {
              _tmpAction = null
            } else {
              _tmpAction = _stmt.getText(_columnIndexOfAction)
            }
            _item.action = _tmpAction
            val _tmpActionUrl: String?
            if (_stmt.isNull(_columnIndexOfActionUrl)) {
              _tmpActionUrl = null
            } else {
              _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
            }
            _item.actionUrl = _tmpActionUrl
            val _tmpData: String?
            if (_stmt.isNull(_columnIndexOfData)) {
              _tmpData = null
            } else {
              _tmpData = _stmt.getText(_columnIndexOfData)
            }
            _item.data = _tmpData
            val _tmpFrequency: Int
            _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
            _item.frequency = _tmpFrequency
            val _tmpAdShowChance: Int
            _tmpAdShowChance = _stmt.getLong(_columnIndexOfAdShowChance).toInt()
            _item.adShowChance = _tmpAdShowChance
            val _tmpShowTimeStart: Long
            _tmpShowTimeStart = _stmt.getLong(_columnIndexOfShowTimeStart)
            _item.showTimeStart = _tmpShowTimeStart
            val _tmpShowTimeEnd: Long
            _tmpShowTimeEnd = _stmt.getLong(_columnIndexOfShowTimeEnd)
            _item.showTimeEnd = _tmpShowTimeEnd
            val _tmpAnimation: Int
            _tmpAnimation = _stmt.getLong(_columnIndexOfAnimation).toInt()
            _item.animation = _tmpAnimation
            val _tmpFallback: String?
            if (_stmt.isNull(_columnIndexOfFallback)) {
              _tmpFallback = null
            } else {
              _tmpFallback = _stmt.getText(_columnIndexOfFallback)
            }
            _item.fallback = _tmpFallback
            val _tmpCached: Int
            _tmpCached = _stmt.getLong(_columnIndexOfCached).toInt()
            _item.cached = _tmpCached
            val _tmpDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
            _tmpDeleted = _tmp_1 != 0
            _item.deleted = _tmpDeleted
            val _tmpHidden: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfHidden).toInt()
            _tmpHidden = _tmp_2 != 0
            _item.hidden = _tmpHidden
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Returns at most 50 assets, sorted by priority ascending and, within equal priority, by
      // assetType in text order. For example, priorities 2, 0 and 0, with assetTypes b and a on
      // the zeros, come back as (0, a), (0, b), then (2, ...). Rows past the 50th are not
      // returned.
      6 -> {
        val _sql: String =
          "SELECT * FROM assetToFetch ORDER BY priority, assetType LIMIT 50"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          // All six columns are read with getText or getLong and no isNull check, so none of them
          // is expected to hold NULL.
          val _columnIndexOfAssetId: Int =
            getColumnIndexOrThrow(_stmt, "assetId")
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfUrl: Int =
            getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfAssetType: Int =
            getColumnIndexOrThrow(_stmt, "assetType")
          val _columnIndexOfScreenType: Int =
            getColumnIndexOrThrow(_stmt, "screenType")
          val _columnIndexOfPriority: Int =
            getColumnIndexOrThrow(_stmt, "priority")
          // The list follows the ORDER BY, so position 0 holds the lowest priority value.
          val _result: MutableList<AssetToFetch> = ArrayList<AssetToFetch>()
          while (_stmt.step()) {
            val _item: AssetToFetch
            val _tmpAssetId: String
            _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpAssetType: String
            _tmpAssetType = _stmt.getText(_columnIndexOfAssetType)
            val _tmpScreenType: String
            _tmpScreenType = _stmt.getText(_columnIndexOfScreenType)
            val _tmpPriority: Int
            _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
            // Constructor arguments are positional, in the order assetId, id, url, assetType,
            // screenType, priority.
            _item =
                AssetToFetch(_tmpAssetId,_tmpId,_tmpUrl,_tmpAssetType,_tmpScreenType,_tmpPriority)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Looks up the row whose id is 1 and returns it as AutoDonatePopupData, or null when no such
      // row exists. step is called once under if, not in a loop, so at most the first matching row
      // is read.
      7 -> {
        val _sql: String =
          "SELECT * FROM autoDonatePopupData WHERE id = 1"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfAutoDonateTime: Int =
            getColumnIndexOrThrow(_stmt, "autoDonateTime")
          val _columnIndexOfAutoDonateAmount: Int =
            getColumnIndexOrThrow(_stmt, "autoDonateAmount")
          val _columnIndexOfImageUrl: Int =
            getColumnIndexOrThrow(_stmt, "imageUrl")
          val _columnIndexOfTitle: Int =
            getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfMessage: Int =
            getColumnIndexOrThrow(_stmt, "message")
          val _columnIndexOfGoal: Int =
            getColumnIndexOrThrow(_stmt, "goal")
          val _columnIndexOfAction: Int =
            getColumnIndexOrThrow(_stmt, "action")
          val _columnIndexOfActionUrl: Int =
            getColumnIndexOrThrow(_stmt, "actionUrl")
          val _columnIndexOfAction2: Int =
            getColumnIndexOrThrow(_stmt, "action2")
          val _columnIndexOfAction2Url: Int =
            getColumnIndexOrThrow(_stmt, "action2Url")
          val _columnIndexOfShown: Int =
            getColumnIndexOrThrow(_stmt, "shown")
          // _result is assigned exactly once on each path of the if, which lets it be a val.
          val _result: AutoDonatePopupData?
          if (_stmt.step()) {
            val _tmpId: Long
            // id is still read from the row, even though the WHERE clause fixes it at 1.
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpAutoDonateTime: Long
            _tmpAutoDonateTime = _stmt.getLong(_columnIndexOfAutoDonateTime)
            val _tmpAutoDonateAmount: Long
            _tmpAutoDonateAmount = _stmt.getLong(_columnIndexOfAutoDonateAmount)
            // imageUrl, action2 and action2Url may be NULL and become Kotlin null. title, message,
            // action and actionUrl are read with getText and no isNull check.
            val _tmpImageUrl: String?
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpImageUrl = null
            } else {
              _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
            }
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpMessage: String
            _tmpMessage = _stmt.getText(_columnIndexOfMessage)
            val _tmpGoal: Int
            _tmpGoal = _stmt.getLong(_columnIndexOfGoal).toInt()
            val _tmpAction: String
            _tmpAction = _stmt.getText(_columnIndexOfAction)
            val _tmpActionUrl: String
            _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
            val _tmpAction2: String?
            if (_stmt.isNull(_columnIndexOfAction2)) {
              _tmpAction2 = null
            } else {
              _tmpAction2 = _stmt.getText(_columnIndexOfAction2)
            }
            val _tmpAction2Url: String?
            if (_stmt.isNull(_columnIndexOfAction2Url)) {
              _tmpAction2Url = null
            } else {
              _tmpAction2Url = _stmt.getText(_columnIndexOfAction2Url)
            }
            // shown turns 0 into false and any other value into true. Kind 9 sets this column to
            // 1, so after it runs this reads true.
            val _tmpShown: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfShown).toInt()
            _tmpShown = _tmp != 0
            _result =
                AutoDonatePopupData(_tmpId,_tmpAutoDonateTime,_tmpAutoDonateAmount,_tmpImageUrl,_tmpTitle,_tmpMessage,_tmpGoal,_tmpAction,_tmpActionUrl,_tmpAction2,_tmpAction2Url,_tmpShown)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Reads only autoDonateTime of row 1, taken from position 0 because it is the sole selected
      // column. When the row is missing the result is 0, so the caller cannot tell a missing row
      // from a stored 0.
      8 -> {
        val _sql: String =
          "SELECT autoDonateTime FROM autoDonatePopupData WHERE id = 1"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _result: Long
          if (_stmt.step()) {
            val _tmp: Long
            _tmp = _stmt.getLong(0)
            _result = _tmp
          } else {
            // _result is declared Long, so this literal is a Long 0.
            _result = 0
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Marks row 1 as shown. step runs the UPDATE once and its Boolean return is not used. When
      // no row has id 1, nothing changes and no error is raised. The branch yields Unit after the
      // statement is closed.
      9 -> {
        val _sql: String =
          "UPDATE autoDonatePopupData SET shown = 1 WHERE id = 1"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          _stmt.step()
        } finally {
          _stmt.close()
        }
        Unit
      }
      // Maps each campaignWallpapers row onto a ContentGroup whose property names differ from the
      // columns. The mapping is id to title, order to priority, order2 to count, goals to items,
      // screens to key, and wallpaperIds to tags.
      10 -> {
        val _sql: String =
          "SELECT * FROM campaignWallpapers"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          // order is an SQL keyword, but here it is only a result column name passed to
          // getColumnIndexOrThrow.
          val _columnIndexOfOrder: Int =
            getColumnIndexOrThrow(_stmt, "order")
          val _columnIndexOfOrder2: Int =
            getColumnIndexOrThrow(_stmt, "order2")
          val _columnIndexOfGoals: Int =
            getColumnIndexOrThrow(_stmt, "goals")
          val _columnIndexOfScreens: Int =
            getColumnIndexOrThrow(_stmt, "screens")
          val _columnIndexOfWallpaperIds: Int =
            getColumnIndexOrThrow(_stmt, "wallpaperIds")
          val _result: MutableList<ContentGroup> = ArrayList<ContentGroup>()
          while (_stmt.step()) {
            val _item: ContentGroup
            // Each ContentGroup is created empty, and its properties are set one by one from the
            // row.
            _item = ContentGroup()
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            _item.title = _tmpId
            val _tmpOrder: Int
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
            _item.priority = _tmpOrder
            val _tmpOrder2: Int
            _tmpOrder2 = _stmt.getLong(_columnIndexOfOrder2).toInt()
            _item.count = _tmpOrder2
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfGoals)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfGoals)
            }
            val _tmpGoals: List<Int>
            // The goals text, or null for a NULL column, is passed to DbConverters.parseIntList.
            _tmpGoals = DbConverters.parseIntList(_tmp)
            _item.items = _tmpGoals
            val _tmpScreens: String
            // screens is read with getText and no isNull check, unlike goals and wallpaperIds.
            _tmpScreens = _stmt.getText(_columnIndexOfScreens)
            _item.key = _tmpScreens
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfWallpaperIds)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfWallpaperIds)
            }
            val _tmpWallpapers: List<String>
            // The wallpaperIds text, or null for a NULL column, goes through
            // DbConverters.parseTags to become the List<String> stored in tags.
            _tmpWallpapers = DbConverters.parseTags(_tmp_1)
            _item.tags = _tmpWallpapers
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Returns the amount of row 1 in curr_earning as a Long, or 0 when the row is absent.
      11 -> {
        val _sql: String =
          "SELECT amount FROM curr_earning WHERE id = 1"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          // _result is a Long, not a Long?, so a missing row has to become a number, and the else
          // branch supplies 0.
          val _result: Long
          if (_stmt.step()) {
            val _tmp: Long
            _tmp = _stmt.getLong(0)
            _result = _tmp
          } else {
            _result = 0
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Runs the same query as kind 11 but keeps the distinction that kind 11 drops. No row gives
      // null, and a row whose amount is NULL also gives null. Any stored number, including 0,
      // comes back as that number.
      12 -> {
        val _sql: String =
          "SELECT amount FROM curr_earning WHERE id = 1"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _result: Long?
          if (_stmt.step()) {
            val _tmp: Long?
            if (_stmt.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(0)
            }
            // Here a NULL column and a missing row both end as null. Only a present value is read
            // with getLong.
            _result = _tmp
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // GROUP BY type collapses the table to one row per type, so DISTINCT has no further effect
      // on type. exception is not aggregated, so SQLite takes it from one row of each group
      // without saying which. For example, rows (img, e1) and (img, e2) give one img entry whose
      // exception is e1 or e2.
      13 -> {
        val _sql: String =
          "SELECT DISTINCT type, exception FROM downloadStats GROUP BY type"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          // The indexes are fixed at 0 and 1 because the select list names exactly these two
          // columns in this order. Adding or reordering columns in the SQL requires changing these
          // numbers.
          val _columnIndexOfType: Int = 0
          val _columnIndexOfException: Int = 1
          val _result: MutableList<DownloadExceptions> = ArrayList<DownloadExceptions>()
          while (_stmt.step()) {
            val _item: DownloadExceptions
            val _tmpType: String
            _tmpType = _stmt.getText(_columnIndexOfType)
            val _tmpException: String
            _tmpException = _stmt.getText(_columnIndexOfException)
            _item = DownloadExceptions(_tmpType,_tmpException)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Aggregates downloadStats per type: first start, last finish, shortest, longest and mean
      // duration, and two further means. One is the mean time from start to end of fetching, the
      // other from end of fetching to finish. Take two rows, (start 0, fetched 40, finish 100,
      // duration 100) and (start 200, fetched 230, finish 260, duration 60). They give firstTS 0,
      // lastTS 260, minDuration 60, maxDuration 100, avgDuration 80, avgFetching 35 and avgSaving
      // 45.
      14 -> {
        val _sql: String =
          "SELECT type, MIN(startTimeStamp) as firstTS, MAX(finishTimeStamp) as lastTS, MIN(durationTimeStamp) as minDurationTS, MAX(durationTimeStamp) as maxDurationTS, AVG(durationTimeStamp) as avgDurationTS, AVG(finishFetchingTimeStamp - startTimeStamp) as avgFetchingTS, AVG(finishTimeStamp - finishFetchingTimeStamp) as avgSavingTS, remoteUrl FROM downloadStats GROUP BY type"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          // All nine positions follow the order of the select list. Changing that list means
          // changing these constants.
          val _columnIndexOfType: Int = 0
          val _columnIndexOfFirstTS: Int = 1
          val _columnIndexOfLastTS: Int = 2
          val _columnIndexOfMinDurationTS: Int = 3
          val _columnIndexOfMaxDurationTS: Int = 4
          val _columnIndexOfAvgDurationTS: Int = 5
          val _columnIndexOfAvgFetchingTS: Int = 6
          val _columnIndexOfAvgSavingTS: Int = 7
          val _columnIndexOfRemoteUrl: Int = 8
          val _result: MutableList<TypesWithTimestamps> = ArrayList<TypesWithTimestamps>()
          while (_stmt.step()) {
            val _item: TypesWithTimestamps
            val _tmpType: String
            _tmpType = _stmt.getText(_columnIndexOfType)
            val _tmpFirstTS: Long
            _tmpFirstTS = _stmt.getLong(_columnIndexOfFirstTS)
            val _tmpLastTS: Long
            _tmpLastTS = _stmt.getLong(_columnIndexOfLastTS)
            val _tmpMinDurationTS: Long
            _tmpMinDurationTS = _stmt.getLong(_columnIndexOfMinDurationTS)
            val _tmpMaxDurationTS: Long
            _tmpMaxDurationTS = _stmt.getLong(_columnIndexOfMaxDurationTS)
            val _tmpAvgDurationTS: Long
            // AVG yields a real number, and getLong reads it as an integer, dropping the fraction.
            // For example, an average of 100.5 is returned as 100.
            _tmpAvgDurationTS = _stmt.getLong(_columnIndexOfAvgDurationTS)
            val _tmpAvgFetchingTS: Long
            _tmpAvgFetchingTS = _stmt.getLong(_columnIndexOfAvgFetchingTS)
            val _tmpAvgSavingTS: Long
            _tmpAvgSavingTS = _stmt.getLong(_columnIndexOfAvgSavingTS)
            val _tmpRemoteUrl: String
            // remoteUrl is not aggregated, so it comes from one row of the type's group. It is
            // read with getText and no NULL check.
            _tmpRemoteUrl = _stmt.getText(_columnIndexOfRemoteUrl)
            _item =
                TypesWithTimestamps(_tmpType,_tmpFirstTS,_tmpLastTS,_tmpMinDurationTS,_tmpMaxDurationTS,_tmpAvgDurationTS,_tmpAvgFetchingTS,_tmpAvgSavingTS,_tmpRemoteUrl)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // An aggregate with no GROUP BY yields exactly one row even on an empty table, so step
      // returns true here. For example, dataSize values 10 and 30, an earliest start of 1000 and a
      // latest finish of 1900 give MediaTotals(40, 900). On an empty table both columns hold NULL,
      // and they go straight to getLong.
      15 -> {
        val _sql: String =
          "SELECT SUM(dataSize) as size, (MAX(finishTimeStamp) - MIN(startTimeStamp)) as duration FROM downloadStats"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _result: MediaTotals?
          if (_stmt.step()) {
            val _tmpSize: Long
            _tmpSize = _stmt.getLong(0)
            val _tmpDuration: Long
            _tmpDuration = _stmt.getLong(1)
            _result = MediaTotals(_tmpSize,_tmpDuration)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Per type, returns the total bytes, the row count, and the smallest and largest dataSize,
      // ordered by type. For example, rows (img, 10), (img, 30) and (vid, 5) give (img, 40, 2, 10,
      // 30) followed by (vid, 5, 1, 5, 5).
      16 -> {
        val _sql: String =
          "SELECT type, SUM(dataSize) as totalSize, COUNT(type) as elements, MIN(dataSize) as minSize, MAX(dataSize) as maxSize FROM downloadStats GROUP BY type ORDER BY type"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _columnIndexOfType: Int = 0
          val _columnIndexOfTotalSize: Int = 1
          val _columnIndexOfElements: Int = 2
          val _columnIndexOfMinSize: Int = 3
          val _columnIndexOfMaxSize: Int = 4
          val _result: MutableList<TypesWithSizes> = ArrayList<TypesWithSizes>()
          while (_stmt.step()) {
            val _item: TypesWithSizes
            val _tmpType: String
            _tmpType = _stmt.getText(_columnIndexOfType)
            val _tmpTotalSize: Long
            _tmpTotalSize = _stmt.getLong(_columnIndexOfTotalSize)
            val _tmpElements: Long
            _tmpElements = _stmt.getLong(_columnIndexOfElements)
            val _tmpMinSize: Long
            _tmpMinSize = _stmt.getLong(_columnIndexOfMinSize)
            val _tmpMaxSize: Long
            _tmpMaxSize = _stmt.getLong(_columnIndexOfMaxSize)
            // Constructor arguments are positional, in the order type, totalSize, elements,
            // minSize, maxSize.
            _item =
                TypesWithSizes(_tmpType,_tmpTotalSize,_tmpElements,_tmpMinSize,_tmpMaxSize)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Maps fact_figure rows onto ItemKey: id to name, header to label, body to category, and
      // goalNo to version. The index variables have Title and Subtitle in their names but read
      // header and body.
      17 -> {
        val _sql: String =
          "SELECT * FROM fact_figure"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitle: Int =
            getColumnIndexOrThrow(_stmt, "header")
          val _columnIndexOfSubtitle: Int =
            getColumnIndexOrThrow(_stmt, "body")
          val _columnIndexOfGoalNo: Int =
            getColumnIndexOrThrow(_stmt, "goalNo")
          val _result: MutableList<ItemKey> = ArrayList<ItemKey>()
          while (_stmt.step()) {
            val _item: ItemKey
            _item = ItemKey()
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            _item.name = _tmpId
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
            _item.label = _tmpTitle
            val _tmpSubtitle: String?
            if (_stmt.isNull(_columnIndexOfSubtitle)) {
              _tmpSubtitle = null
            } else {
              _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
            }
            _item.category = _tmpSubtitle
            val _tmpGoalNo: Int
            _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt()
            // goalNo reaches version after toInt narrowing, as with the Int columns of the art
            // kinds.
            _item.version = _tmpGoalNo
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Deletes every fcm row whose rowid is at least 100 below the largest rowid. With a largest
      // rowid of 250 the threshold is 150, so rows up to 150 go and rows 151 to 250 stay. If
      // rowids have gaps, fewer than 100 rows can remain. With a largest rowid under 100 the
      // threshold is below 1 and nothing is deleted. On an empty table MAX is NULL, the comparison
      // is never true, and nothing is deleted. FCM and fcm name the same table, because SQLite
      // table names ignore case.
      18 -> {
        val _sql: String =
          "DELETE FROM fcm WHERE ROWID <= (SELECT MAX(ROWID) - 100 FROM FCM)"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          _stmt.step()
        } finally {
          _stmt.close()
        }
        Unit
      }
      // Reads every impression row into a FileInfo, setting id, time, provider and key after
      // construction. provider and key may be null, while id and time are read with getLong and no
      // NULL check.
      19 -> {
        val _sql: String =
          "SELECT * FROM impression"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTime: Int =
            getColumnIndexOrThrow(_stmt, "time")
          val _columnIndexOfProvider: Int =
            getColumnIndexOrThrow(_stmt, "provider")
          val _columnIndexOfKey: Int =
            getColumnIndexOrThrow(_stmt, "key")
          val _result: MutableList<FileInfo> = ArrayList<FileInfo>()
          while (_stmt.step()) {
            val _item: FileInfo
            _item = FileInfo()
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            _item.id = _tmpId
            val _tmpTime: Long
            _tmpTime = _stmt.getLong(_columnIndexOfTime)
            _item.time = _tmpTime
            val _tmpProvider: String?
            if (_stmt.isNull(_columnIndexOfProvider)) {
              _tmpProvider = null
            } else {
              _tmpProvider = _stmt.getText(_columnIndexOfProvider)
            }
            _item.provider = _tmpProvider
            val _tmpKey: String?
            if (_stmt.isNull(_columnIndexOfKey)) {
              _tmpKey = null
            } else {
              _tmpKey = _stmt.getText(_columnIndexOfKey)
            }
            _item.key = _tmpKey
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Deletes every impression row and returns Unit. A caller that reads with kind 19 and then
      // clears with kind 20 in separate calls loses any row inserted between the two.
      20 -> {
        val _sql: String =
          "DELETE FROM impression"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          _stmt.step()
        } finally {
          _stmt.close()
        }
        Unit
      }
      // Reads all notification rows into Notification2 values, whatever their shown, cached or
      // deleted state. Unlike Art, each value is built through its constructor after all fifteen
      // columns of the row are read.
      21 -> {
        val _sql: String =
          "SELECT * FROM notification"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitle: Int =
            getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfHeadline: Int =
            getColumnIndexOrThrow(_stmt, "headline")
          val _columnIndexOfMsg: Int =
            getColumnIndexOrThrow(_stmt, "msg")
          val _columnIndexOfColor: Int =
            getColumnIndexOrThrow(_stmt, "color")
          val _columnIndexOfIconUrl: Int =
            getColumnIndexOrThrow(_stmt, "iconUrl")
          val _columnIndexOfIconPath: Int =
            getColumnIndexOrThrow(_stmt, "iconPath")
          val _columnIndexOfImageUrl: Int =
            getColumnIndexOrThrow(_stmt, "imageUrl")
          val _columnIndexOfImagePath: Int =
            getColumnIndexOrThrow(_stmt, "imagePath")
          val _columnIndexOfActionUrl: Int =
            getColumnIndexOrThrow(_stmt, "actionUrl")
          val _columnIndexOfShowTimeStart: Int =
            getColumnIndexOrThrow(_stmt, "showTimeStart")
          val _columnIndexOfShowTimeEnd: Int =
            getColumnIndexOrThrow(_stmt, "showTimeEnd")
          val _columnIndexOfShown: Int =
            getColumnIndexOrThrow(_stmt, "shown")
          val _columnIndexOfCached: Int =
            getColumnIndexOrThrow(_stmt, "cached")
          val _columnIndexOfDeleted: Int =
            getColumnIndexOrThrow(_stmt, "deleted")
          val _result: MutableList<Notification2> = ArrayList<Notification2>()
          while (_stmt.step()) {
            val _item: Notification2
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
            val _tmpHeadline: String?
            if (_stmt.isNull(_columnIndexOfHeadline)) {
              _tmpHeadline = null
            } else {
              _tmpHeadline = _stmt.getText(_columnIndexOfHeadline)
            }
            val _tmpMsg: String?
            if (_stmt.isNull(_columnIndexOfMsg)) {
              _tmpMsg = null
            } else {
              _tmpMsg = _stmt.getText(_columnIndexOfMsg)
            }
            // color is the only nullable integer here, so a NULL column becomes null instead of a
            // number. Values are narrowed with toInt, so a stored 4294967295 becomes -1.
            val _tmpColor: Int?
            if (_stmt.isNull(_columnIndexOfColor)) {
              _tmpColor = null
            } else {
              _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            }
            val _tmpIconUrl: String?
            if (_stmt.isNull(_columnIndexOfIconUrl)) {
              _tmpIconUrl = null
            } else {
              _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
            }
            val _tmpIconPath: String?
            if (_stmt.isNull(_columnIndexOfIconPath)) {
              _tmpIconPath = null
            } else {
              _tmpIconPath = _stmt.getText(_columnIndexOfIconPath)
            }
            val _tmpImageUrl: String?
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpImageUrl = null
            } else {
              _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
            }
            val _tmpImagePath: String?
            if (_stmt.isNull(_columnIndexOfImagePath)) {
              _tmpImagePath = null
            } else {
              _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
            }
            val _tmpActionUrl: String?
            if (_stmt.isNull(_columnIndexOfActionUrl)) {
              _tmpActionUrl = null
            } else {
              _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
            }
            val _tmpShowTimeStart: Long
            _tmpShowTimeStart = _stmt.getLong(_columnIndexOfShowTimeStart)
            val _tmpShowTimeEnd: Long
            _tmpShowTimeEnd = _stmt.getLong(_columnIndexOfShowTimeEnd)
            // shown, cached and deleted each turn 0 into false and any other value into true.
            val _tmpShown: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfShown).toInt()
            _tmpShown = _tmp != 0
            val _tmpCached: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfCached).toInt()
            _tmpCached = _tmp_1 != 0
            val _tmpDeleted: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfDeleted).toInt()
            _tmpDeleted = _tmp_2 != 0
            // The fifteen constructor arguments are positional. Their order here must match
            // Notification2's parameter order, because swapping two String arguments would still
            // compile.
            _item =
                Notification2(_tmpId,_tmpTitle,_tmpHeadline,_tmpMsg,_tmpColor,_tmpIconUrl,_tmpIconPath,_tmpImageUrl,_tmpImagePath,_tmpActionUrl,_tmpShowTimeStart,_tmpShowTimeEnd,_tmpShown,_tmpCached,_tmpDeleted)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Runs the same SQL and the same mapping as kind 21.
      22 -> {
        val _sql: String =
          "SELECT * FROM notification"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitle: Int =
            getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfHeadline: Int =
            getColumnIndexOrThrow(_stmt, "headline")
          val _columnIndexOfMsg: Int =
            getColumnIndexOrThrow(_stmt, "msg")
          val _columnIndexOfColor: Int =
            getColumnIndexOrThrow(_stmt, "color")
          val _columnIndexOfIconUrl: Int =
            getColumnIndexOrThrow(_stmt, "iconUrl")
          val _columnIndexOfIconPath: Int =
            getColumnIndexOrThrow(_stmt, "iconPath")
          val _columnIndexOfImageUrl: Int =
            getColumnIndexOrThrow(_stmt, "imageUrl")
          val _columnIndexOfImagePath: Int =
            getColumnIndexOrThrow(_stmt, "imagePath")
          val _columnIndexOfActionUrl: Int =
            getColumnIndexOrThrow(_stmt, "actionUrl")
          val _columnIndexOfShowTimeStart: Int =
            getColumnIndexOrThrow(_stmt, "showTimeStart")
          val _columnIndexOfShowTimeEnd: Int =
            getColumnIndexOrThrow(_stmt, "showTimeEnd")
          val _columnIndexOfShown: Int =
            getColumnIndexOrThrow(_stmt, "shown")
          val _columnIndexOfCached: Int =
            getColumnIndexOrThrow(_stmt, "cached")
          val _columnIndexOfDeleted: Int =
            getColumnIndexOrThrow(_stmt, "deleted")
          val _result: MutableList<Notification2> = ArrayList<Notification2>()
          while (_stmt.step()) {
            val _item: Notification2
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
            val _tmpHeadline: String?
            if (_stmt.isNull(_columnIndexOfHeadline)) {
              _tmpHeadline = null
            } else {
              _tmpHeadline = _stmt.getText(_columnIndexOfHeadline)
            }
            val _tmpMsg: String?
            if (_stmt.isNull(_columnIndexOfMsg)) {
              _tmpMsg = null
            } else {
              _tmpMsg = _stmt.getText(_columnIndexOfMsg)
            }
            val _tmpColor: Int?
            if (_stmt.isNull(_columnIndexOfColor)) {
              _tmpColor = null
            } else {
              _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            }
            val _tmpIconUrl: String?
            if (_stmt.isNull(_columnIndexOfIconUrl)) {
              _tmpIconUrl = null
            } else {
              _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
            }
            val _tmpIconPath: String?
            if (_stmt.isNull(_columnIndexOfIconPath)) {
              _tmpIconPath = null
            } else {
              _tmpIconPath = _stmt.getText(_columnIndexOfIconPath)
            }
            val _tmpImageUrl: String?
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpImageUrl = null
            } else {
              _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
            }
            val _tmpImagePath: String?
            if (_stmt.isNull(_columnIndexOfImagePath)) {
              _tmpImagePath = null
            } else {
              _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
            }
            val _tmpActionUrl: String?
            if (_stmt.isNull(_columnIndexOfActionUrl)) {
              _tmpActionUrl = null
            } else {
              _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
            }
            val _tmpShowTimeStart: Long
            _tmpShowTimeStart = _stmt.getLong(_columnIndexOfShowTimeStart)
            val _tmpShowTimeEnd: Long
            _tmpShowTimeEnd = _stmt.getLong(_columnIndexOfShowTimeEnd)
            val _tmpShown: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfShown).toInt()
            _tmpShown = _tmp != 0
            val _tmpCached: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfCached).toInt()
            _tmpCached = _tmp_1 != 0
            val _tmpDeleted: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfDeleted).toInt()
            _tmpDeleted = _tmp_2 != 0
            _item =
                Notification2(_tmpId,_tmpTitle,_tmpHeadline,_tmpMsg,_tmpColor,_tmpIconUrl,_tmpIconPath,_tmpImageUrl,_tmpImagePath,_tmpActionUrl,_tmpShowTimeStart,_tmpShowTimeEnd,_tmpShown,_tmpCached,_tmpDeleted)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Selects notifications with cached 1 and deleted 0, regardless of shown, so notifications
      // already shown are still returned. Every result has cached true and deleted false.
      23 -> {
        val _sql: String =
          "SELECT * FROM notification WHERE cached = 1 and deleted = 0"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitle: Int =
            getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfHeadline: Int =
            getColumnIndexOrThrow(_stmt, "headline")
          val _columnIndexOfMsg: Int =
            getColumnIndexOrThrow(_stmt, "msg")
          val _columnIndexOfColor: Int =
            getColumnIndexOrThrow(_stmt, "color")
          val _columnIndexOfIconUrl: Int =
            getColumnIndexOrThrow(_stmt, "iconUrl")
          val _columnIndexOfIconPath: Int =
            getColumnIndexOrThrow(_stmt, "iconPath")
          val _columnIndexOfImageUrl: Int =
            getColumnIndexOrThrow(_stmt, "imageUrl")
          val _columnIndexOfImagePath: Int =
            getColumnIndexOrThrow(_stmt, "imagePath")
          val _columnIndexOfActionUrl: Int =
            getColumnIndexOrThrow(_stmt, "actionUrl")
          val _columnIndexOfShowTimeStart: Int =
            getColumnIndexOrThrow(_stmt, "showTimeStart")
          val _columnIndexOfShowTimeEnd: Int =
            getColumnIndexOrThrow(_stmt, "showTimeEnd")
          val _columnIndexOfShown: Int =
            getColumnIndexOrThrow(_stmt, "shown")
          val _columnIndexOfCached: Int =
            getColumnIndexOrThrow(_stmt, "cached")
          val _columnIndexOfDeleted: Int =
            getColumnIndexOrThrow(_stmt, "deleted")
          val _result: MutableList<Notification2> = ArrayList<Notification2>()
          while (_stmt.step()) {
            val _item: Notification2
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
            val _tmpHeadline: String?
            if (_stmt.isNull(_columnIndexOfHeadline)) {
              _tmpHeadline = null
            } else {
              _tmpHeadline = _stmt.getText(_columnIndexOfHeadline)
            }
            val _tmpMsg: String?
            if (_stmt.isNull(_columnIndexOfMsg)) {
              _tmpMsg = null
            } else {
              _tmpMsg = _stmt.getText(_columnIndexOfMsg)
            }
            val _tmpColor: Int?
            if (_stmt.isNull(_columnIndexOfColor)) {
              _tmpColor = null
            } else {
              _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            }
            val _tmpIconUrl: String?
            if (_stmt.isNull(_columnIndexOfIconUrl)) {
              _tmpIconUrl = null
            } else {
              _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
            }
            val _tmpIconPath: String?
            if (_stmt.isNull(_columnIndexOfIconPath)) {
              _tmpIconPath = null
            } else {
              _tmpIconPath = _stmt.getText(_columnIndexOfIconPath)
            }
            val _tmpImageUrl: String?
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpImageUrl = null
            } else {
              _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
            }
            val _tmpImagePath: String?
            if (_stmt.isNull(_columnIndexOfImagePath)) {
              _tmpImagePath = null
            } else {
              _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
            }
            val _tmpActionUrl: String?
            if (_stmt.isNull(_columnIndexOfActionUrl)) {
              _tmpActionUrl = null
            } else {
              _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
            }
            val _tmpShowTimeStart: Long
            _tmpShowTimeStart = _stmt.getLong(_columnIndexOfShowTimeStart)
            val _tmpShowTimeEnd: Long
            _tmpShowTimeEnd = _stmt.getLong(_columnIndexOfShowTimeEnd)
            val _tmpShown: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfShown).toInt()
            _tmpShown = _tmp != 0
            val _tmpCached: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfCached).toInt()
            _tmpCached = _tmp_1 != 0
            val _tmpDeleted: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfDeleted).toInt()
            _tmpDeleted = _tmp_2 != 0
            _item =
                Notification2(_tmpId,_tmpTitle,_tmpHeadline,_tmpMsg,_tmpColor,_tmpIconUrl,_tmpIconPath,_tmpImageUrl,_tmpImagePath,_tmpActionUrl,_tmpShowTimeStart,_tmpShowTimeEnd,_tmpShown,_tmpCached,_tmpDeleted)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Runs the same SQL and the same mapping as kind 23.
      24 -> {
        val _sql: String =
          "SELECT * FROM notification WHERE cached = 1 and deleted = 0"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitle: Int =
            getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfHeadline: Int =
            getColumnIndexOrThrow(_stmt, "headline")
          val _columnIndexOfMsg: Int =
            getColumnIndexOrThrow(_stmt, "msg")
          val _columnIndexOfColor: Int =
            getColumnIndexOrThrow(_stmt, "color")
          val _columnIndexOfIconUrl: Int =
            getColumnIndexOrThrow(_stmt, "iconUrl")
          val _columnIndexOfIconPath: Int =
            getColumnIndexOrThrow(_stmt, "iconPath")
          val _columnIndexOfImageUrl: Int =
            getColumnIndexOrThrow(_stmt, "imageUrl")
          val _columnIndexOfImagePath: Int =
            getColumnIndexOrThrow(_stmt, "imagePath")
          val _columnIndexOfActionUrl: Int =
            getColumnIndexOrThrow(_stmt, "actionUrl")
          val _columnIndexOfShowTimeStart: Int =
            getColumnIndexOrThrow(_stmt, "showTimeStart")
          val _columnIndexOfShowTimeEnd: Int =
            getColumnIndexOrThrow(_stmt, "showTimeEnd")
          val _columnIndexOfShown: Int =
            getColumnIndexOrThrow(_stmt, "shown")
          val _columnIndexOfCached: Int =
            getColumnIndexOrThrow(_stmt, "cached")
          val _columnIndexOfDeleted: Int =
            getColumnIndexOrThrow(_stmt, "deleted")
          val _result: MutableList<Notification2> = ArrayList<Notification2>()
          while (_stmt.step()) {
            val _item: Notification2
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
            val _tmpHeadline: String?
            if (_stmt.isNull(_columnIndexOfHeadline)) {
              _tmpHeadline = null
            } else {
              _tmpHeadline = _stmt.getText(_columnIndexOfHeadline)
            }
            val _tmpMsg: String?
            if (_stmt.isNull(_columnIndexOfMsg)) {
              _tmpMsg = null
            } else {
              _tmpMsg = _stmt.getText(_columnIndexOfMsg)
            }
            val _tmpColor: Int?
            if (_stmt.isNull(_columnIndexOfColor)) {
              _tmpColor = null
            } else {
              _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            }
            val _tmpIconUrl: String?
            if (_stmt.isNull(_columnIndexOfIconUrl)) {
              _tmpIconUrl = null
            } else {
              _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
            }
            val _tmpIconPath: String?
            if (_stmt.isNull(_columnIndexOfIconPath)) {
              _tmpIconPath = null
            } else {
              _tmpIconPath = _stmt.getText(_columnIndexOfIconPath)
            }
            val _tmpImageUrl: String?
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpImageUrl = null
            } else {
              _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
            }
            val _tmpImagePath: String?
            if (_stmt.isNull(_columnIndexOfImagePath)) {
              _tmpImagePath = null
            } else {
              _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
            }
            val _tmpActionUrl: String?
            if (_stmt.isNull(_columnIndexOfActionUrl)) {
              _tmpActionUrl = null
            } else {
              _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
            }
            val _tmpShowTimeStart: Long
            _tmpShowTimeStart = _stmt.getLong(_columnIndexOfShowTimeStart)
            val _tmpShowTimeEnd: Long
            _tmpShowTimeEnd = _stmt.getLong(_columnIndexOfShowTimeEnd)
            val _tmpShown: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfShown).toInt()
            _tmpShown = _tmp != 0
            val _tmpCached: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfCached).toInt()
            _tmpCached = _tmp_1 != 0
            val _tmpDeleted: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfDeleted).toInt()
            _tmpDeleted = _tmp_2 != 0
            _item =
                Notification2(_tmpId,_tmpTitle,_tmpHeadline,_tmpMsg,_tmpColor,_tmpIconUrl,_tmpIconPath,_tmpImageUrl,_tmpImagePath,_tmpActionUrl,_tmpShowTimeStart,_tmpShowTimeEnd,_tmpShown,_tmpCached,_tmpDeleted)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Reads every screens_headers row into a ScreenHeaderEntity. The columns line1, line2,
      // line3, headerMaker and headerMakerUrl fill the properties of the same names. The local
      // variables are instead called SubLine1, SubLine2, Date, Credit and CreditUrl.
      25 -> {
        val _sql: String =
          "SELECT * FROM screens_headers"
        val _stmt: SQLiteStatement = (_connection as SQLiteConnection).prepare(_sql)
        try {
          val _columnIndexOfId: Int =
            getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfArtId: Int =
            getColumnIndexOrThrow(_stmt, "artId")
          val _columnIndexOfGoalNo: Int =
            getColumnIndexOrThrow(_stmt, "goalNo")
          val _columnIndexOfAssets: Int =
            getColumnIndexOrThrow(_stmt, "assets")
          val _columnIndexOfScreens: Int =
            getColumnIndexOrThrow(_stmt, "screens")
          val _columnIndexOfHeader: Int =
            getColumnIndexOrThrow(_stmt, "header")
          val _columnIndexOfSubLine1: Int =
            getColumnIndexOrThrow(_stmt, "line1")
          val _columnIndexOfSubLine2: Int =
            getColumnIndexOrThrow(_stmt, "line2")
          val _columnIndexOfDate: Int =
            getColumnIndexOrThrow(_stmt, "line3")
          val _columnIndexOfCredit: Int =
            getColumnIndexOrThrow(_stmt, "headerMaker")
          val _columnIndexOfCreditUrl: Int =
            getColumnIndexOrThrow(_stmt, "headerMakerUrl")
          val _result: MutableList<ScreenHeaderEntity> = ArrayList<ScreenHeaderEntity>()
          while (_stmt.step()) {
            val _item: ScreenHeaderEntity
            // One new ScreenHeaderEntity is created per row.
            _item = ScreenHeaderEntity()
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            _item.id = _tmpId
            val _tmpArtId: String?
            if (_stmt.isNull(_columnIndexOfArtId)) {
              _tmpArtId = null
            } else {
              _tmpArtId = _stmt.getText(_columnIndexOfArtId)
            }
            _item.artId = _tmpArtId
            val _tmpGoalNo: Int
            _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt()
            _item.goalNo = _tmpGoalNo
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfAssets)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfAssets)
            }
            val _tmpAssets: Map<String, AssetInfo>?
            _tmpAssets = DbConverters.fromJsonMap(_tmp)
            // assets goes through the same DbConverters.fromJsonMap as the assets column of art,
            // so both tables are read into the same Map<String, AssetInfo> form.
            _item.assets = _tmpAssets
            val _tmpScreens: String
            // screens is read without a NULL check. Among this row's text columns, only screens
            // and id are read this way.
            _tmpScreens = _stmt.getText(_columnIndexOfScreens)
            _item.screens = _tmpScreens
            val _tmpHeader: String?
            if (_stmt.isNull(_columnIndexOfHeader)) {
              _tmpHeader = null
            } else {
              _tmpHeader = _stmt.getText(_columnIndexOfHeader)
            }
            _item.header = _tmpHeader
            val _tmpSubLine1: String?
            if (_stmt.isNull(_columnIndexOfSubLine1)) {
              _tmpSubLine1 = null
            } else {
              _tmpSubLine1 = _stmt.getText(_columnIndexOfSubLine1)
            }
            _item.line1 = _tmpSubLine1
            val _tmpSubLine2: String?
            if (_stmt.isNull(_columnIndexOfSubLine2)) {
              _tmpSubLine2 = null
            } else {
              _tmpSubLine2 = _stmt.getText(_columnIndexOfSubLine2)
            }
            _item.line2 = _tmpSubLine2
            val _tmpDate: String?
            if (_stmt.isNull(_columnIndexOfDate)) {
              _tmpDate = null
            } else {
              _tmpDate = _stmt.getText(_columnIndexOfDate)
            }
            _item.line3 = _tmpDate
            val _tmpCredit: String?
            if (_stmt.isNull(_columnIndexOfCredit)) {
              _tmpCredit = null
            } else {
              _tmpCredit = _stmt.getText(_columnIndexOfCredit)
            }
            _item.headerMaker = _tmpCredit
            val _tmpCreditUrl: String?
            if (_stmt.isNull(_columnIndexOfCreditUrl)) {
              _tmpCreditUrl = null
            } else {
              _tmpCreditUrl = _stmt.getText(_columnIndexOfCreditUrl)
            }
            _item.headerMakerUrl = _tmpCreditUrl
            // Each entity is appended once fully set, in SQLite's row order.
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
      // Unlike kinds 0 to 25, this branch opens no statement and has nothing to close.
      26 -> {
        // Here the argument is the list of records to store, not a connection. Only the List part
        // of the cast is checked at run time. The element type is erased, so this line does not
        // verify the elements are Art. A non-list argument throws ClassCastException here.
        ArtStore.updateArts(_connection as List<Art>)
        // The branch yields Unit whatever updateArts returns.
        Unit
      }
      // Passes ArtStore's current arts value back into updateArts, so the update runs on what the
      // store already holds rather than on new input. The argument to invoke is not read.
      27 -> {
        ArtStore.updateArts(ArtStore.arts.value)
        Unit
      }
      // Makes the same call as kind 27.
      28 -> {
        ArtStore.updateArts(ArtStore.arts.value)
        Unit
      }
      else -> {
        // Every kind not matched above ends here, for example 29 or -1. A null categories value
        // makes allPacks null, so the loop below is skipped and enabledIds stays empty after the
        // clear.
        val allCategories: List<WallpaperCategory>? = ArtStore.categories.value

        // flatten joins the packs of all categories into one list, in category order.
        val allPacks: List<WallpaperPack>? = allCategories?.map { it.wallpapersPack }?.flatten()

        val wallPackSet = ArtStore.enabledIds
        // Clearing first makes enabledIds reflect only the current selection, so ids that are no
        // longer selected drop out.
        wallPackSet.clear()
        // A wallpaper id is added only when both its pack and the wallpaper itself are selected.
        // Say pack A is selected and holds w1 (selected) and w2 (not), and pack B is not selected
        // but holds w3 (selected). Then enabledIds ends up holding only w1.
        allPacks?.forEach { pack ->
          if (pack.isSelected) {
            pack.wallpapers.forEach { wallpaper ->
              if (wallpaper.isSelected) {
                wallPackSet.add(wallpaper.id)
              }
            }
          }
        }
        // These calls run after enabledIds is rebuilt, so any of them that read it see the new
        // selection.
        ArtStore.sortArts()
        ArtStore.applyStoreInfo()
        // rotateIndex and rotateCount both restart at 0 after the selection changes.
        ArtStore.rotateIndex = 0
        ArtStore.rotateCount = 0
        // invoke does not suspend, so tryEmit is the only way to emit here, and its Boolean result
        // is not checked.
        ArtStore.refreshTrigger.tryEmit(Unit)
        // notifyChange with a null observer notifies every observer registered on WALLPAPER_URI,
        // and the next line does the same for ART_URI. Both run only after the store has been
        // updated above.
        WallpaperProvider.contentResolver.notifyChange(WallpaperContract.WALLPAPER_URI, null)
        WallpaperProvider.contentResolver.notifyChange(WallpaperContract.ART_URI, null)
        // This return leaves invoke directly, while the other branches produce their value through
        // the when expression.
        return Unit
      }
    }
  }
}

/*
 * Maps an integer kind to one query body, which runs as a function on whatever value the caller
 * passes in. Kind 0 treats the argument as a loaded list and calls ArtStore.applyStoreInfo(),
 * returning Unit. Kinds 1 and 2 read rows of the story table into StoryEntity objects, and kind 1
 * keeps only rows that are neither cached nor deleted. Every other kind reads the whole
 * wallpaperCategory table into WallpaperCategory objects. Each query prepares its statement on the
 * given SQLiteConnection, looks up column positions by name once, steps through all rows building
 * one object per row, and closes the statement through use before returning the list.
 */
package com.samsung.sree.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

/**
 * Function whose body is picked by [kind]: a callback for a loaded list, or a read of
 * the story or wallpaperCategory table on the given connection.
 */
class DatabaseQuery(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The kind fixed at construction picks the branch on every call. p must match that branch's
     * expected type, a List for kind 0 and an SQLiteConnection otherwise, or the cast throws
     * ClassCastException before any work is done.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            // The cast throws ClassCastException when p is not a List. Once it passes, the branch
            // calls ArtStore.applyStoreInfo() without handing the list to it.
            p as List<*>
            ArtStore.applyStoreInfo()
            // Returning Unit gives callers a non-null value that carries no data, which fits the
            // (Any?) -> Any? signature.
            Unit
        }
        1 -> {
            // A non-connection argument throws here, before any statement is prepared.
            p as SQLiteConnection
            // The filter keeps a row only when both flag columns hold 0. use closes the prepared
            // statement when the block ends, whether it returns the list or throws.
            p.prepare("SELECT * FROM story WHERE cached = 0 AND deleted = 0").use { stmt ->
                val _result = ArrayList<StoryEntity>()
                // Column positions are looked up once per query rather than once per row.
                // getColumnIndexOrThrow throws if the named column is absent from the result, so a
                // renamed story column fails here instead of reading the wrong data.
                val _idxId = getColumnIndexOrThrow(stmt, "id")
                val _idxTitle = getColumnIndexOrThrow(stmt, "title")
                val _idxBody = getColumnIndexOrThrow(stmt, "body")
                val _idxShowAds = getColumnIndexOrThrow(stmt, "showAds")
                val _idxImageUrl1 = getColumnIndexOrThrow(stmt, "imageUrl1")
                val _idxImagePath1 = getColumnIndexOrThrow(stmt, "imagePath1")
                val _idxImageUrl2 = getColumnIndexOrThrow(stmt, "imageUrl2")
                val _idxImagePath2 = getColumnIndexOrThrow(stmt, "imagePath2")
                val _idxImageUrl3 = getColumnIndexOrThrow(stmt, "imageUrl3")
                val _idxImagePath3 = getColumnIndexOrThrow(stmt, "imagePath3")
                val _idxImageUrl4 = getColumnIndexOrThrow(stmt, "imageUrl4")
                val _idxImagePath4 = getColumnIndexOrThrow(stmt, "imagePath4")
                val _idxFooter = getColumnIndexOrThrow(stmt, "footer")
                val _idxAction = getColumnIndexOrThrow(stmt, "action")
                val _idxActionUrl = getColumnIndexOrThrow(stmt, "actionUrl")
                val _idxAction2 = getColumnIndexOrThrow(stmt, "action2")
                val _idxActionUrl2 = getColumnIndexOrThrow(stmt, "actionUrl2")
                val _idxCached = getColumnIndexOrThrow(stmt, "cached")
                val _idxDeleted = getColumnIndexOrThrow(stmt, "deleted")
                // step() moves to the next row and returns false after the last one, so a query
                // that matches nothing yields an empty list rather than null.
                while (stmt.step()) {
                    val _item: StoryEntity
                    val _tmpId: String
                    // id and body are read with getText and no null check, so these columns are
                    // treated as always holding text.
                    _tmpId = stmt.getText(_idxId)
                    val _tmpTitle: String?
                    if (stmt.isNull(_idxTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = stmt.getText(_idxTitle)
                    }
                    val _tmpBody: String
                    _tmpBody = stmt.getText(_idxBody)
                    val _tmpShowAds: Boolean
                    val _tmp: Int
                    // SQLite stores these booleans as integers and any nonzero value means true. A
                    // stored 1 maps to true and a stored 0 maps to false.
                    _tmp = stmt.getLong(_idxShowAds).toInt()
                    _tmpShowAds = _tmp != 0
                    val _tmpImageUrl1: String?
                    if (stmt.isNull(_idxImageUrl1)) {
                        _tmpImageUrl1 = null
                    } else {
                        _tmpImageUrl1 = stmt.getText(_idxImageUrl1)
                    }
                    val _tmpImagePath1: String?
                    if (stmt.isNull(_idxImagePath1)) {
                        _tmpImagePath1 = null
                    } else {
                        _tmpImagePath1 = stmt.getText(_idxImagePath1)
                    }
                    val _tmpImageUrl2: String?
                    if (stmt.isNull(_idxImageUrl2)) {
                        _tmpImageUrl2 = null
                    } else {
                        _tmpImageUrl2 = stmt.getText(_idxImageUrl2)
                    }
                    val _tmpImagePath2: String?
                    if (stmt.isNull(_idxImagePath2)) {
                        _tmpImagePath2 = null
                    } else {
                        _tmpImagePath2 = stmt.getText(_idxImagePath2)
                    }
                    val _tmpImageUrl3: String?
                    if (stmt.isNull(_idxImageUrl3)) {
                        _tmpImageUrl3 = null
                    } else {
                        _tmpImageUrl3 = stmt.getText(_idxImageUrl3)
                    }
                    val _tmpImagePath3: String?
                    if (stmt.isNull(_idxImagePath3)) {
                        _tmpImagePath3 = null
                    } else {
                        _tmpImagePath3 = stmt.getText(_idxImagePath3)
                    }
                    val _tmpImageUrl4: String?
                    if (stmt.isNull(_idxImageUrl4)) {
                        _tmpImageUrl4 = null
                    } else {
                        _tmpImageUrl4 = stmt.getText(_idxImageUrl4)
                    }
                    val _tmpImagePath4: String?
                    if (stmt.isNull(_idxImagePath4)) {
                        _tmpImagePath4 = null
                    } else {
                        _tmpImagePath4 = stmt.getText(_idxImagePath4)
                    }
                    val _tmpFooter: String?
                    if (stmt.isNull(_idxFooter)) {
                        _tmpFooter = null
                    } else {
                        _tmpFooter = stmt.getText(_idxFooter)
                    }
                    val _tmpAction: String?
                    if (stmt.isNull(_idxAction)) {
                        _tmpAction = null
                    } else {
                        _tmpAction = stmt.getText(_idxAction)
                    }
                    val _tmpActionUrl: String?
                    if (stmt.isNull(_idxActionUrl)) {
                        _tmpActionUrl = null
                    } else {
                        _tmpActionUrl = stmt.getText(_idxActionUrl)
                    }
                    val _tmpAction2: String?
                    if (stmt.isNull(_idxAction2)) {
                        _tmpAction2 = null
                    } else {
                        _tmpAction2 = stmt.getText(_idxAction2)
                    }
                    val _tmpActionUrl2: String?
                    if (stmt.isNull(_idxActionUrl2)) {
                        _tmpActionUrl2 = null
                    } else {
                        _tmpActionUrl2 = stmt.getText(_idxActionUrl2)
                    }
                    val _tmpCached: Boolean
                    val _tmp_1: Int
                    // The WHERE clause admits only rows with cached = 0 and deleted = 0, so these
                    // two flags come out false for every row this branch returns.
                    _tmp_1 = stmt.getLong(_idxCached).toInt()
                    _tmpCached = _tmp_1 != 0
                    val _tmpDeleted: Boolean
                    val _tmp_2: Int
                    _tmp_2 = stmt.getLong(_idxDeleted).toInt()
                    _tmpDeleted = _tmp_2 != 0
                    // The entity is built empty and then filled one field at a time. Each column
                    // read above lands in the property of the same name, so a new story column
                    // needs both a lookup and an assignment here.
                    _item = StoryEntity()
                    _item.id = _tmpId
                    _item.title = _tmpTitle
                    _item.body = _tmpBody
                    _item.showAds = _tmpShowAds
                    _item.imageUrl1 = _tmpImageUrl1
                    _item.imagePath1 = _tmpImagePath1
                    _item.imageUrl2 = _tmpImageUrl2
                    _item.imagePath2 = _tmpImagePath2
                    _item.imageUrl3 = _tmpImageUrl3
                    _item.imagePath3 = _tmpImagePath3
                    _item.imageUrl4 = _tmpImageUrl4
                    _item.imagePath4 = _tmpImagePath4
                    _item.footer = _tmpFooter
                    _item.action = _tmpAction
                    _item.actionUrl = _tmpActionUrl
                    _item.action2 = _tmpAction2
                    _item.actionUrl2 = _tmpActionUrl2
                    _item.cached = _tmpCached
                    _item.deleted = _tmpDeleted
                    // Rows are appended in the order SQLite steps through them. The query has no
                    // ORDER BY, so this code does not fix that order.
                    _result.add(_item)
                }
                // The list is the value of use's block, so it is returned only after the statement
                // has been closed.
                _result
            }
        }
        // Uses the same row mapping as kind 1 but has no WHERE clause. Cached and deleted rows are
        // therefore included, and their flags can be true.
        2 -> {
            p as SQLiteConnection
            // Every story row is returned. Callers that need to hide deleted or cached stories
            // must check those flags on each entity themselves.
            p.prepare("SELECT * FROM story").use { stmt ->
                val _result = ArrayList<StoryEntity>()
                // As in kind 1, a missing column throws at this lookup before any row is read.
                val _idxId = getColumnIndexOrThrow(stmt, "id")
                val _idxTitle = getColumnIndexOrThrow(stmt, "title")
                val _idxBody = getColumnIndexOrThrow(stmt, "body")
                val _idxShowAds = getColumnIndexOrThrow(stmt, "showAds")
                val _idxImageUrl1 = getColumnIndexOrThrow(stmt, "imageUrl1")
                val _idxImagePath1 = getColumnIndexOrThrow(stmt, "imagePath1")
                val _idxImageUrl2 = getColumnIndexOrThrow(stmt, "imageUrl2")
                val _idxImagePath2 = getColumnIndexOrThrow(stmt, "imagePath2")
                val _idxImageUrl3 = getColumnIndexOrThrow(stmt, "imageUrl3")
                val _idxImagePath3 = getColumnIndexOrThrow(stmt, "imagePath3")
                val _idxImageUrl4 = getColumnIndexOrThrow(stmt, "imageUrl4")
                val _idxImagePath4 = getColumnIndexOrThrow(stmt, "imagePath4")
                val _idxFooter = getColumnIndexOrThrow(stmt, "footer")
                val _idxAction = getColumnIndexOrThrow(stmt, "action")
                val _idxActionUrl = getColumnIndexOrThrow(stmt, "actionUrl")
                val _idxAction2 = getColumnIndexOrThrow(stmt, "action2")
                val _idxActionUrl2 = getColumnIndexOrThrow(stmt, "actionUrl2")
                val _idxCached = getColumnIndexOrThrow(stmt, "cached")
                val _idxDeleted = getColumnIndexOrThrow(stmt, "deleted")
                // An empty story table gives an empty list.
                while (stmt.step()) {
                    val _item: StoryEntity
                    val _tmpId: String
                    // id is read without a null check, the same as in kind 1.
                    _tmpId = stmt.getText(_idxId)
                    val _tmpTitle: String?
                    if (stmt.isNull(_idxTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = stmt.getText(_idxTitle)
                    }
                    val _tmpBody: String
                    _tmpBody = stmt.getText(_idxBody)
                    val _tmpShowAds: Boolean
                    val _tmp: Int
                    // Nonzero means true. A row stored with showAds = 1 yields true here.
                    _tmp = stmt.getLong(_idxShowAds).toInt()
                    _tmpShowAds = _tmp != 0
                    val _tmpImageUrl1: String?
                    if (stmt.isNull(_idxImageUrl1)) {
                        _tmpImageUrl1 = null
                    } else {
                        _tmpImageUrl1 = stmt.getText(_idxImageUrl1)
                    }
                    val _tmpImagePath1: String?
                    if (stmt.isNull(_idxImagePath1)) {
                        _tmpImagePath1 = null
                    } else {
                        _tmpImagePath1 = stmt.getText(_idxImagePath1)
                    }
                    val _tmpImageUrl2: String?
                    if (stmt.isNull(_idxImageUrl2)) {
                        _tmpImageUrl2 = null
                    } else {
                        _tmpImageUrl2 = stmt.getText(_idxImageUrl2)
                    }
                    val _tmpImagePath2: String?
                    if (stmt.isNull(_idxImagePath2)) {
                        _tmpImagePath2 = null
                    } else {
                        _tmpImagePath2 = stmt.getText(_idxImagePath2)
                    }
                    val _tmpImageUrl3: String?
                    if (stmt.isNull(_idxImageUrl3)) {
                        _tmpImageUrl3 = null
                    } else {
                        _tmpImageUrl3 = stmt.getText(_idxImageUrl3)
                    }
                    val _tmpImagePath3: String?
                    if (stmt.isNull(_idxImagePath3)) {
                        _tmpImagePath3 = null
                    } else {
                        _tmpImagePath3 = stmt.getText(_idxImagePath3)
                    }
                    val _tmpImageUrl4: String?
                    if (stmt.isNull(_idxImageUrl4)) {
                        _tmpImageUrl4 = null
                    } else {
                        _tmpImageUrl4 = stmt.getText(_idxImageUrl4)
                    }
                    val _tmpImagePath4: String?
                    if (stmt.isNull(_idxImagePath4)) {
                        _tmpImagePath4 = null
                    } else {
                        _tmpImagePath4 = stmt.getText(_idxImagePath4)
                    }
                    val _tmpFooter: String?
                    if (stmt.isNull(_idxFooter)) {
                        _tmpFooter = null
                    } else {
                        _tmpFooter = stmt.getText(_idxFooter)
                    }
                    val _tmpAction: String?
                    if (stmt.isNull(_idxAction)) {
                        _tmpAction = null
                    } else {
                        _tmpAction = stmt.getText(_idxAction)
                    }
                    val _tmpActionUrl: String?
                    if (stmt.isNull(_idxActionUrl)) {
                        _tmpActionUrl = null
                    } else {
                        _tmpActionUrl = stmt.getText(_idxActionUrl)
                    }
                    val _tmpAction2: String?
                    if (stmt.isNull(_idxAction2)) {
                        _tmpAction2 = null
                    } else {
                        _tmpAction2 = stmt.getText(_idxAction2)
                    }
                    val _tmpActionUrl2: String?
                    if (stmt.isNull(_idxActionUrl2)) {
                        _tmpActionUrl2 = null
                    } else {
                        _tmpActionUrl2 = stmt.getText(_idxActionUrl2)
                    }
                    val _tmpCached: Boolean
                    val _tmp_1: Int
                    _tmp_1 = stmt.getLong(_idxCached).toInt()
                    // Unlike kind 1, cached reflects the stored value here: a row with cached = 1
                    // yields true.
                    _tmpCached = _tmp_1 != 0
                    val _tmpDeleted: Boolean
                    val _tmp_2: Int
                    _tmp_2 = stmt.getLong(_idxDeleted).toInt()
                    _tmpDeleted = _tmp_2 != 0
                    _item = StoryEntity()
                    _item.id = _tmpId
                    _item.title = _tmpTitle
                    _item.body = _tmpBody
                    _item.showAds = _tmpShowAds
                    _item.imageUrl1 = _tmpImageUrl1
                    _item.imagePath1 = _tmpImagePath1
                    _item.imageUrl2 = _tmpImageUrl2
                    _item.imagePath2 = _tmpImagePath2
                    _item.imageUrl3 = _tmpImageUrl3
                    _item.imagePath3 = _tmpImagePath3
                    _item.imageUrl4 = _tmpImageUrl4
                    _item.imagePath4 = _tmpImagePath4
                    _item.footer = _tmpFooter
                    _item.action = _tmpAction
                    _item.actionUrl = _tmpActionUrl
                    _item.action2 = _tmpAction2
                    _item.actionUrl2 = _tmpActionUrl2
                    _item.cached = _tmpCached
                    // deleted can also be true here, since no filter removed those rows.
                    _item.deleted = _tmpDeleted
                    _result.add(_item)
                }
                _result
            }
        }
        // Reads every wallpaperCategory row into WallpaperCategory objects, building each one
        // through its constructor rather than by setting fields.
        3 -> {
            p as SQLiteConnection
            p.prepare("SELECT * FROM wallpaperCategory").use { stmt ->
                val _result = ArrayList<WallpaperCategory>()
                // All four columns are looked up by name before the first row, and any missing one
                // throws at this point.
                val _idxId = getColumnIndexOrThrow(stmt, "id")
                val _idxTitle = getColumnIndexOrThrow(stmt, "title")
                // order is an SQL keyword, but here it is only matched as a result column name
                // from SELECT *, so no quoting is needed at this step.
                val _idxOrder = getColumnIndexOrThrow(stmt, "order")
                val _idxWallpapersPack = getColumnIndexOrThrow(stmt, "wallpapersPack")
                // When the table is empty, step() returns false at once and the empty list is
                // returned.
                while (stmt.step()) {
                    val _item: WallpaperCategory
                    val _tmpId: String
                    // id and title are read without a null check, so both are treated as non-null
                    // text.
                    _tmpId = stmt.getText(_idxId)
                    val _tmpTitle: String
                    _tmpTitle = stmt.getText(_idxTitle)
                    val _tmpOrder: Int
                    // The stored integer is narrowed to Int for the constructor. For example, a
                    // stored 3 gives 3.
                    _tmpOrder = stmt.getLong(_idxOrder).toInt()
                    val _tmp: String?
                    if (stmt.isNull(_idxWallpapersPack)) {
                        _tmp = null
                    } else {
                        _tmp = stmt.getText(_idxWallpapersPack)
                    }
                    val _tmpWallpapersPack = DbConverters.fromJsonWallpaperPacks(_tmp)
                    // The arguments go in positional order id, title, order, packs, so the
                    // constructor's parameter order must stay in step with this call.
                    _item = WallpaperCategory(_tmpId, _tmpTitle, _tmpOrder, _tmpWallpapersPack)
                    _result.add(_item)
                }
                // The list is returned only after use has closed the statement.
                _result
            }
        }
        // Kind 4 runs the same query and mapping as kind 3, so for the same table contents it
        // returns an equal list.
        4 -> {
            p as SQLiteConnection
            p.prepare("SELECT * FROM wallpaperCategory").use { stmt ->
                val _result = ArrayList<WallpaperCategory>()
                // The column lookups match kind 3, and a missing column throws here as well.
                val _idxId = getColumnIndexOrThrow(stmt, "id")
                val _idxTitle = getColumnIndexOrThrow(stmt, "title")
                val _idxOrder = getColumnIndexOrThrow(stmt, "order")
                val _idxWallpapersPack = getColumnIndexOrThrow(stmt, "wallpapersPack")
                // Each row becomes one WallpaperCategory, and an empty table gives an empty list.
                while (stmt.step()) {
                    val _item: WallpaperCategory
                    val _tmpId: String
                    _tmpId = stmt.getText(_idxId)
                    val _tmpTitle: String
                    _tmpTitle = stmt.getText(_idxTitle)
                    val _tmpOrder: Int
                    _tmpOrder = stmt.getLong(_idxOrder).toInt()
                    val _tmp: String?
                    if (stmt.isNull(_idxWallpapersPack)) {
                        _tmp = null
                    } else {
                        _tmp = stmt.getText(_idxWallpapersPack)
                    }
                    // A NULL column reaches the converter as null, the same as in kind 3.
                    val _tmpWallpapersPack = DbConverters.fromJsonWallpaperPacks(_tmp)
                    _item = WallpaperCategory(_tmpId, _tmpTitle, _tmpOrder, _tmpWallpapersPack)
                    _result.add(_item)
                }
                _result
            }
        }
        else -> {
            // Any kind other than 0 to 4, including negative values, lands here. It reads the
            // whole wallpaperCategory table with the same mapping as kinds 3 and 4.
            p as SQLiteConnection
            p.prepare("SELECT * FROM wallpaperCategory").use { stmt ->
                val _result = ArrayList<WallpaperCategory>()
                // The column lookups match kinds 3 and 4.
                val _idxId = getColumnIndexOrThrow(stmt, "id")
                val _idxTitle = getColumnIndexOrThrow(stmt, "title")
                val _idxOrder = getColumnIndexOrThrow(stmt, "order")
                val _idxWallpapersPack = getColumnIndexOrThrow(stmt, "wallpapersPack")
                while (stmt.step()) {
                    val _item: WallpaperCategory
                    val _tmpId: String
                    _tmpId = stmt.getText(_idxId)
                    val _tmpTitle: String
                    _tmpTitle = stmt.getText(_idxTitle)
                    val _tmpOrder: Int
                    _tmpOrder = stmt.getLong(_idxOrder).toInt()
                    val _tmp: String?
                    if (stmt.isNull(_idxWallpapersPack)) {
                        _tmp = null
                    } else {
                        _tmp = stmt.getText(_idxWallpapersPack)
                    }
                    // As in the other wallpaper branches, a NULL column reaches the converter as
                    // null.
                    val _tmpWallpapersPack = DbConverters.fromJsonWallpaperPacks(_tmp)
                    _item = WallpaperCategory(_tmpId, _tmpTitle, _tmpOrder, _tmpWallpapersPack)
                    _result.add(_item)
                }
                // The list is returned after use has closed the statement.
                _result
            }
        }
    }
}

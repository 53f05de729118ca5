/*
 * Runs one of a fixed set of lookups or updates against a SQLite connection and returns the result
 * as typed entity objects. The choice of lookup or update comes from the integer kind, and the
 * value it uses is the single string argument. Both are set at construction and are only read
 * afterwards, so one instance gives the same query each time it is invoked. Each database branch
 * follows the same steps: prepare a statement, bind the argument to its one placeholder, look up
 * column indexes by name, step through the rows, and copy the columns into fields. JSON and list
 * columns are converted through DbConverters. A finally block then closes the statement. One
 * branch only compares an AssetInfo's URL with the argument and does not touch the database.
 */
package androidx.work.impl.model

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.sree.db.Art
import com.samsung.sree.db.AssetInfo
import com.samsung.sree.db.ContentGroup
import com.samsung.sree.db.ContentMetadata
import com.samsung.sree.db.DbConverters
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.db.ItemKey
import com.samsung.sree.db.ScreenHeaderEntity
import com.samsung.sree.db.StoryEntity

// Shared query body: [kind] picks the query, [argument] is its single string argument.
class QueryDispatcher(val argument: String?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The type of p1 depends on kind. Branch 18 takes an AssetInfo, and every other branch takes a
     * SQLiteConnection. A mismatched p1 fails with
     * ClassCastException at the cast. The return value also depends on kind: a single record or null,
     * a list, Unit, or a Boolean.
     */
    override fun invoke(p1: Any?): Any? {
        // Every branch ends in its own return or in an exception, so no code runs after this when.
        // The when is used as a statement, and each branch's block produces the method's result.
        when (kind) {

            // This branch runs no query and only compares values. It uses Kotlin ==, so a null argument
            // matches an AssetInfo whose assetUrl is also null.
            18 -> return (p1 as AssetInfo).assetUrl == argument

            19 -> {
                // The cast comes first, so a p1 of the wrong type throws before any statement is
                // prepared, and there is nothing to close.
                p1 as SQLiteConnection
                // SELECT * returns the table's columns, and each column is looked up by name
                // below, not by position. A change in the schema's column order therefore does not
                // shift which field each column fills.
                val st = p1.prepare("SELECT * FROM art WHERE id = ?")
                val arg = argument
                // The try starts right after prepare, so the finally closes the statement on every
                // path: a mapped row, a null result, a missing column, or a converter that throws.
                try {
                    // A null argument is bound as SQL NULL, and "id = NULL" is never true. So a null argument
                    // gives a null result instead of an exception. The same holds in every branch
                    // that binds this way.
                    if (arg == null) st.bindNull(1) else st.bindText(1, arg)
                    // Each index is resolved once, before step(), and reused while mapping the
                    // row. A column that is missing from the result set throws here, before any
                    // row is read.
                    val col_id = getColumnIndexOrThrow(st, "id")
                    val col_family = getColumnIndexOrThrow(st, "family")
                    val col_type = getColumnIndexOrThrow(st, "type")
                    val col_goalNo = getColumnIndexOrThrow(st, "goalNo")
                    val col_assets = getColumnIndexOrThrow(st, "assets")
                    val col_title = getColumnIndexOrThrow(st, "title")
                    val col_titleUrl = getColumnIndexOrThrow(st, "titleUrl")
                    val col_subtitle = getColumnIndexOrThrow(st, "subtitle")
                    val col_hashtag = getColumnIndexOrThrow(st, "hashtag")
                    val col_credits = getColumnIndexOrThrow(st, "credits")
                    val col_creditsUrl = getColumnIndexOrThrow(st, "creditsUrl")
                    val col_copyright = getColumnIndexOrThrow(st, "copyright")
                    val col_copyrightUrl = getColumnIndexOrThrow(st, "copyrightUrl")
                    val col_action = getColumnIndexOrThrow(st, "action")
                    val col_actionUrl = getColumnIndexOrThrow(st, "actionUrl")
                    val col_data = getColumnIndexOrThrow(st, "data")
                    val col_frequency = getColumnIndexOrThrow(st, "frequency")
                    val col_adShowChance = getColumnIndexOrThrow(st, "adShowChance")
                    val col_showTimeStart = getColumnIndexOrThrow(st, "showTimeStart")
                    val col_showTimeEnd = getColumnIndexOrThrow(st, "showTimeEnd")
                    val col_animation = getColumnIndexOrThrow(st, "animation")
                    val col_fallback = getColumnIndexOrThrow(st, "fallback")
                    val col_cached = getColumnIndexOrThrow(st, "cached")
                    val col_deleted = getColumnIndexOrThrow(st, "deleted")
                    val col_hidden = getColumnIndexOrThrow(st, "hidden")
                    // step() is called only once, so only the first matching row is mapped, and
                    // any further rows with the same id are ignored. With no matching row, step()
                    // returns false and the method returns null.
                    val result = if (st.step()) {
                        val _tmp = Art()
                        // id is read with getText and no isNull check, unlike the nullable text
                        // columns that follow it.
                        _tmp.id = st.getText(col_id)
                        _tmp.name = if (st.isNull(col_family)) null else st.getText(col_family)
                        // The raw type text is passed to DbConverters.parseArtType as it is read,
                        // including when the column is NULL.
                        val _tmp_1: String? = if (st.isNull(col_type)) null else st.getText(col_type)
                        _tmp.type = DbConverters.parseArtType(_tmp_1)
                        // The column family fills name, and the column assets fills extras. Long
                        // to Int conversion keeps the low 32 bits, so 4294967297 becomes 1.
                        _tmp.goalNo = st.getLong(col_goalNo).toInt()
                        _tmp.extras = DbConverters.fromJsonMap(if (st.isNull(col_assets)) null else st.getText(col_assets))
                        _tmp.title = if (st.isNull(col_title)) null else st.getText(col_title)
                        _tmp.titleUrl = if (st.isNull(col_titleUrl)) null else st.getText(col_titleUrl)
                        _tmp.subtitle = if (st.isNull(col_subtitle)) null else st.getText(col_subtitle)
                        _tmp.hashtag = if (st.isNull(col_hashtag)) null else st.getText(col_hashtag)
                        _tmp.credits = if (st.isNull(col_credits)) null else st.getText(col_credits)
                        _tmp.creditsUrl = if (st.isNull(col_creditsUrl)) null else st.getText(col_creditsUrl)
                        _tmp.copyright = if (st.isNull(col_copyright)) null else st.getText(col_copyright)
                        _tmp.copyrightUrl = if (st.isNull(col_copyrightUrl)) null else st.getText(col_copyrightUrl)
                        _tmp.action = if (st.isNull(col_action)) null else st.getText(col_action)
                        _tmp.actionUrl = if (st.isNull(col_actionUrl)) null else st.getText(col_actionUrl)
                        _tmp.data = if (st.isNull(col_data)) null else st.getText(col_data)
                        // frequency, adShowChance, animation and cached are narrowed to Int in the
                        // same way as goalNo. showTimeStart and showTimeEnd stay Long and keep
                        // their full 64-bit range.
                        _tmp.frequency = st.getLong(col_frequency).toInt()
                        _tmp.adShowChance = st.getLong(col_adShowChance).toInt()
                        _tmp.showTimeStart = st.getLong(col_showTimeStart)
                        _tmp.showTimeEnd = st.getLong(col_showTimeEnd)
                        _tmp.animation = st.getLong(col_animation).toInt()
                        _tmp.fallback = if (st.isNull(col_fallback)) null else st.getText(col_fallback)
                        _tmp.cached = st.getLong(col_cached).toInt()
                        // A flag is true when its value is nonzero after narrowing to Int. A
                        // stored 2 gives true, but 4294967296 narrows to 0 and gives false.
                        _tmp.deleted = st.getLong(col_deleted).toInt() != 0
                        _tmp.hidden = st.getLong(col_hidden).toInt() != 0
                        _tmp
                    } else {
                        null
                    }
                    // Returning from inside the try still runs the finally, so the statement is
                    // closed before the caller receives the Art or null.
                    return result
                } finally {
                    st.close()
                }
            }

            20 -> {
                p1 as SQLiteConnection
                // SQLite treats table names without regard to case, so Art here names the same
                // table as art in the queries. Every row with a matching id has its hidden flag
                // set to 1, not just the first.
                val st = p1.prepare("UPDATE Art SET hidden = 1 WHERE id = ?")
                val arg = argument
                try {
                    if (arg == null) st.bindNull(1) else st.bindText(1, arg)
                    // A single step() executes the update. Unit is returned whether zero or many
                    // rows changed, including when a null argument matches nothing.
                    st.step()
                } finally {
                    st.close()
                }
                // The caller gets Unit with no count of changed rows, so it cannot tell whether
                // the id existed.
                return Unit
            }

            21 -> {
                p1 as SQLiteConnection
                // This query matches kind 19 with one added filter. A row whose id matches but
                // whose cached value is not 1 gives null, the same result as an id that does not
                // exist.
                val st = p1.prepare("SELECT * FROM art WHERE id = ? and cached = 1")
                val arg = argument
                try {
                    if (arg == null) st.bindNull(1) else st.bindText(1, arg)
                    val col_id = getColumnIndexOrThrow(st, "id")
                    val col_family = getColumnIndexOrThrow(st, "family")
                    val col_type = getColumnIndexOrThrow(st, "type")
                    val col_goalNo = getColumnIndexOrThrow(st, "goalNo")
                    val col_assets = getColumnIndexOrThrow(st, "assets")
                    val col_title = getColumnIndexOrThrow(st, "title")
                    val col_titleUrl = getColumnIndexOrThrow(st, "titleUrl")
                    val col_subtitle = getColumnIndexOrThrow(st, "subtitle")
                    val col_hashtag = getColumnIndexOrThrow(st, "hashtag")
                    val col_credits = getColumnIndexOrThrow(st, "credits")
                    val col_creditsUrl = getColumnIndexOrThrow(st, "creditsUrl")
                    val col_copyright = getColumnIndexOrThrow(st, "copyright")
                    val col_copyrightUrl = getColumnIndexOrThrow(st, "copyrightUrl")
                    val col_action = getColumnIndexOrThrow(st, "action")
                    val col_actionUrl = getColumnIndexOrThrow(st, "actionUrl")
                    val col_data = getColumnIndexOrThrow(st, "data")
                    val col_frequency = getColumnIndexOrThrow(st, "frequency")
                    val col_adShowChance = getColumnIndexOrThrow(st, "adShowChance")
                    val col_showTimeStart = getColumnIndexOrThrow(st, "showTimeStart")
                    val col_showTimeEnd = getColumnIndexOrThrow(st, "showTimeEnd")
                    val col_animation = getColumnIndexOrThrow(st, "animation")
                    val col_fallback = getColumnIndexOrThrow(st, "fallback")
                    val col_cached = getColumnIndexOrThrow(st, "cached")
                    val col_deleted = getColumnIndexOrThrow(st, "deleted")
                    val col_hidden = getColumnIndexOrThrow(st, "hidden")
                    // From here down the mapping repeats kind 19 field for field. Any change to
                    // how an Art row is read must be made in both branches to keep the two results
                    // alike.
                    val result = if (st.step()) {
                        val _tmp = Art()
                        _tmp.id = st.getText(col_id)
                        _tmp.name = if (st.isNull(col_family)) null else st.getText(col_family)
                        val _tmp_1: String? = if (st.isNull(col_type)) null else st.getText(col_type)
                        _tmp.type = DbConverters.parseArtType(_tmp_1)
                        _tmp.goalNo = st.getLong(col_goalNo).toInt()
                        _tmp.extras = DbConverters.fromJsonMap(if (st.isNull(col_assets)) null else st.getText(col_assets))
                        _tmp.title = if (st.isNull(col_title)) null else st.getText(col_title)
                        _tmp.titleUrl = if (st.isNull(col_titleUrl)) null else st.getText(col_titleUrl)
                        _tmp.subtitle = if (st.isNull(col_subtitle)) null else st.getText(col_subtitle)
                        _tmp.hashtag = if (st.isNull(col_hashtag)) null else st.getText(col_hashtag)
                        _tmp.credits = if (st.isNull(col_credits)) null else st.getText(col_credits)
                        _tmp.creditsUrl = if (st.isNull(col_creditsUrl)) null else st.getText(col_creditsUrl)
                        _tmp.copyright = if (st.isNull(col_copyright)) null else st.getText(col_copyright)
                        _tmp.copyrightUrl = if (st.isNull(col_copyrightUrl)) null else st.getText(col_copyrightUrl)
                        _tmp.action = if (st.isNull(col_action)) null else st.getText(col_action)
                        _tmp.actionUrl = if (st.isNull(col_actionUrl)) null else st.getText(col_actionUrl)
                        _tmp.data = if (st.isNull(col_data)) null else st.getText(col_data)
                        _tmp.frequency = st.getLong(col_frequency).toInt()
                        _tmp.adShowChance = st.getLong(col_adShowChance).toInt()
                        _tmp.showTimeStart = st.getLong(col_showTimeStart)
                        _tmp.showTimeEnd = st.getLong(col_showTimeEnd)
                        _tmp.animation = st.getLong(col_animation).toInt()
                        _tmp.fallback = if (st.isNull(col_fallback)) null else st.getText(col_fallback)
                        _tmp.cached = st.getLong(col_cached).toInt()
                        _tmp.deleted = st.getLong(col_deleted).toInt() != 0
                        _tmp.hidden = st.getLong(col_hidden).toInt() != 0
                        _tmp
                    } else {
                        null
                    }
                    return result
                } finally {
                    st.close()
                }
            }

            22 -> {
                p1 as SQLiteConnection
                // screens holds bracketed tokens, and argument is wrapped in brackets before the
                // substring search. For example, screens "[A][B]" with argument "B" finds "[B]" at
                // position 4 and matches. argument "B" does not match "[BB]". A null argument makes the
                // concatenation NULL, so no row matches.
                val st = p1.prepare("SELECT * FROM campaignWallpapers WHERE instr(screens, '[' || ? || ']') > 0")
                val arg = argument
                try {
                    if (arg == null) st.bindNull(1) else st.bindText(1, arg)
                    val col_id = getColumnIndexOrThrow(st, "id")
                    val col_order = getColumnIndexOrThrow(st, "order")
                    val col_order2 = getColumnIndexOrThrow(st, "order2")
                    val col_goals = getColumnIndexOrThrow(st, "goals")
                    val col_screens = getColumnIndexOrThrow(st, "screens")
                    val col_wallpaperIds = getColumnIndexOrThrow(st, "wallpaperIds")
                    // Unlike the single-row branches, this one collects every matching row. No
                    // match gives an empty list, never null. The query has no ORDER BY, so the
                    // list follows the order in which SQLite returns the rows.
                    val result = ArrayList<ContentGroup>()
                    while (st.step()) {
                        // Each row becomes a ContentGroup as follows: id goes to title, order to
                        // priority, and order2 to count, both narrowed to Int. goals goes to items
                        // through parseIntList, screens to key, and wallpaperIds to tags through
                        // parseTags.
                        result.add(ContentGroup().apply {
                            title = st.getText(col_id)
                            priority = st.getLong(col_order).toInt()
                            count = st.getLong(col_order2).toInt()
                            items = DbConverters.parseIntList(if (st.isNull(col_goals)) null else st.getText(col_goals))
                            // screens is read without an isNull check. The filter needs instr on
                            // screens to be above 0, and instr on a NULL screens yields NULL, so
                            // every matched row has a non-null screens.
                            key = st.getText(col_screens)
                            tags = DbConverters.parseTags(if (st.isNull(col_wallpaperIds)) null else st.getText(col_wallpaperIds))
                        })
                    }
                    return result
                } finally {
                    st.close()
                }
            }

            23 -> {
                p1 as SQLiteConnection
                // The currency is looked up by exact match. Only the first matching row is read,
                // and null is returned when no row has that currency.
                val st = p1.prepare("SELECT * FROM exchange_rate WHERE currency = ?")
                val arg = argument
                try {
                    if (arg == null) st.bindNull(1) else st.bindText(1, arg)
                    val col_currency = getColumnIndexOrThrow(st, "currency")
                    val col_rate = getColumnIndexOrThrow(st, "rate")
                    val col_time = getColumnIndexOrThrow(st, "time")
                    val result = if (st.step()) {
                        val name = st.getText(col_currency)
                        // getDouble returns the rate as a Double, so a rate stored as the integer
                        // 5 comes back as 5.0.
                        val rate = st.getDouble(col_rate)
                        val time = st.getLong(col_time)
                        // The three values are passed to DonationRecord by position, in the order
                        // currency, rate, time.
                        DonationRecord(name, rate, time)
                    } else {
                        null
                    }
                    return result
                } finally {
                    st.close()
                }
            }

            24 -> {
                p1 as SQLiteConnection
                // This is a single-row lookup by id. The result is an ItemKey, or null when no
                // fact_figure row has that id.
                val st = p1.prepare("SELECT * FROM fact_figure WHERE id = ?")
                val arg = argument
                try {
                    if (arg == null) st.bindNull(1) else st.bindText(1, arg)
                    val col_id = getColumnIndexOrThrow(st, "id")
                    val col_header = getColumnIndexOrThrow(st, "header")
                    val col_body = getColumnIndexOrThrow(st, "body")
                    val col_goalNo = getColumnIndexOrThrow(st, "goalNo")
                    val result = if (st.step()) {
                        // Column mapping here: id goes to name, header to label, body to category,
                        // and goalNo to version after Long to Int conversion.
                        val _tmp = ItemKey()
                        // id is read without an isNull check, while header and body allow NULL and
                        // become null fields.
                        _tmp.name = st.getText(col_id)
                        _tmp.label = if (st.isNull(col_header)) null else st.getText(col_header)
                        _tmp.category = if (st.isNull(col_body)) null else st.getText(col_body)
                        _tmp.version = st.getLong(col_goalNo).toInt()
                        _tmp
                    } else {
                        null
                    }
                    return result
                } finally {
                    st.close()
                }
            }

            25 -> {
                // argument is read before the cast, which does not change the outcome.
                val arg = argument
                p1 as SQLiteConnection
                // The statement is prepared before the try. The bind that follows can throw, but
                // the finally block still closes the statement.
                val st = p1.prepare("UPDATE notification SET shown = 1 WHERE id = (?)")
                try {
                    // Unlike the other branches, a null argument throws NullPointerException here. That
                    // happens before step(), so no row is updated, and the finally block still
                    // closes the statement. The parentheses around ? do not change the comparison.
                    st.bindText(1, arg!!)
                    // One step() runs the update. Every row with that id gets shown = 1, and an id
                    // that matches nothing changes no rows and raises no error.
                    st.step()
                } finally {
                    st.close()
                }
                // As in kind 20, Unit is returned whatever the number of changed rows.
                return Unit
            }

            26 -> {
                p1 as SQLiteConnection
                // The screen token is a fixed literal here, and only artId is bound. A null argument
                // gives an empty list.
                val st = p1.prepare("SELECT * FROM screens_headers WHERE instr(screens, '[' || 'DONATION_FEED' || ']') > 0 and artId = ?")
                val arg = argument
                try {
                    if (arg == null) st.bindNull(1) else st.bindText(1, arg)
                    val col_id = getColumnIndexOrThrow(st, "id")
                    val col_artId = getColumnIndexOrThrow(st, "artId")
                    val col_goalNo = getColumnIndexOrThrow(st, "goalNo")
                    val col_assets = getColumnIndexOrThrow(st, "assets")
                    val col_screens = getColumnIndexOrThrow(st, "screens")
                    val col_header = getColumnIndexOrThrow(st, "header")
                    val col_line1 = getColumnIndexOrThrow(st, "line1")
                    val col_line2 = getColumnIndexOrThrow(st, "line2")
                    val col_line3 = getColumnIndexOrThrow(st, "line3")
                    val col_headerMaker = getColumnIndexOrThrow(st, "headerMaker")
                    val col_headerMakerUrl = getColumnIndexOrThrow(st, "headerMakerUrl")
                    // All rows that meet both conditions are collected, so one artId can give
                    // several headers. With no match the result is an empty list.
                    val result = ArrayList<ScreenHeaderEntity>()
                    while (st.step()) {
                        // Each column fills the field of the same name. goalNo is narrowed to Int,
                        // and assets goes through fromJsonMap.
                        result.add(ScreenHeaderEntity().apply {
                            id = st.getText(col_id)
                            artId = if (st.isNull(col_artId)) null else st.getText(col_artId)
                            goalNo = st.getLong(col_goalNo).toInt()
                            assets = DbConverters.fromJsonMap(if (st.isNull(col_assets)) null else st.getText(col_assets))
                            // As in kind 22, screens is read without an isNull check. The instr
                            // filter only passes rows whose screens contains the literal token,
                            // and those rows cannot have a NULL screens.
                            screens = st.getText(col_screens)
                            header = if (st.isNull(col_header)) null else st.getText(col_header)
                            line1 = if (st.isNull(col_line1)) null else st.getText(col_line1)
                            line2 = if (st.isNull(col_line2)) null else st.getText(col_line2)
                            line3 = if (st.isNull(col_line3)) null else st.getText(col_line3)
                            headerMaker = if (st.isNull(col_headerMaker)) null else st.getText(col_headerMaker)
                            headerMakerUrl = if (st.isNull(col_headerMakerUrl)) null else st.getText(col_headerMakerUrl)
                        })
                    }
                    return result
                } finally {
                    st.close()
                }
            }

            27 -> {
                p1 as SQLiteConnection
                // Rows with deleted set to anything other than 0 are left out. A soft-deleted
                // story with a matching id therefore gives null, the same as an id that does not
                // exist.
                val st = p1.prepare("SELECT * FROM story WHERE id = ? and deleted = 0")
                val arg = argument
                try {
                    if (arg == null) st.bindNull(1) else st.bindText(1, arg)
                    val col_id = getColumnIndexOrThrow(st, "id")
                    val col_title = getColumnIndexOrThrow(st, "title")
                    val col_body = getColumnIndexOrThrow(st, "body")
                    val col_showAds = getColumnIndexOrThrow(st, "showAds")
                    val col_imageUrl1 = getColumnIndexOrThrow(st, "imageUrl1")
                    val col_imagePath1 = getColumnIndexOrThrow(st, "imagePath1")
                    val col_imageUrl2 = getColumnIndexOrThrow(st, "imageUrl2")
                    val col_imagePath2 = getColumnIndexOrThrow(st, "imagePath2")
                    val col_imageUrl3 = getColumnIndexOrThrow(st, "imageUrl3")
                    val col_imagePath3 = getColumnIndexOrThrow(st, "imagePath3")
                    val col_imageUrl4 = getColumnIndexOrThrow(st, "imageUrl4")
                    val col_imagePath4 = getColumnIndexOrThrow(st, "imagePath4")
                    val col_footer = getColumnIndexOrThrow(st, "footer")
                    val col_action = getColumnIndexOrThrow(st, "action")
                    val col_actionUrl = getColumnIndexOrThrow(st, "actionUrl")
                    val col_action2 = getColumnIndexOrThrow(st, "action2")
                    val col_actionUrl2 = getColumnIndexOrThrow(st, "actionUrl2")
                    val col_cached = getColumnIndexOrThrow(st, "cached")
                    val col_deleted = getColumnIndexOrThrow(st, "deleted")
                    // Only the first matching row is mapped. The method returns a StoryEntity, or
                    // null when step() finds no row.
                    val result = if (st.step()) {
                        val _tmp = StoryEntity()
                        _tmp.id = st.getText(col_id)
                        _tmp.title = if (st.isNull(col_title)) null else st.getText(col_title)
                        // body is read without an isNull check, unlike title and the image, footer
                        // and action columns, which become null when the column is NULL.
                        _tmp.body = st.getText(col_body)
                        // showAds, cached and deleted become Booleans when their value is nonzero
                        // after narrowing to Int. For example, 1 gives true and 0 gives false.
                        _tmp.showAds = st.getLong(col_showAds).toInt() != 0
                        _tmp.imageUrl1 = if (st.isNull(col_imageUrl1)) null else st.getText(col_imageUrl1)
                        _tmp.imagePath1 = if (st.isNull(col_imagePath1)) null else st.getText(col_imagePath1)
                        _tmp.imageUrl2 = if (st.isNull(col_imageUrl2)) null else st.getText(col_imageUrl2)
                        _tmp.imagePath2 = if (st.isNull(col_imagePath2)) null else st.getText(col_imagePath2)
                        _tmp.imageUrl3 = if (st.isNull(col_imageUrl3)) null else st.getText(col_imageUrl3)
                        _tmp.imagePath3 = if (st.isNull(col_imagePath3)) null else st.getText(col_imagePath3)
                        _tmp.imageUrl4 = if (st.isNull(col_imageUrl4)) null else st.getText(col_imageUrl4)
                        _tmp.imagePath4 = if (st.isNull(col_imagePath4)) null else st.getText(col_imagePath4)
                        _tmp.footer = if (st.isNull(col_footer)) null else st.getText(col_footer)
                        // Each column fills the field of the same name.
                        _tmp.action = if (st.isNull(col_action)) null else st.getText(col_action)
                        _tmp.actionUrl = if (st.isNull(col_actionUrl)) null else st.getText(col_actionUrl)
                        _tmp.action2 = if (st.isNull(col_action2)) null else st.getText(col_action2)
                        _tmp.actionUrl2 = if (st.isNull(col_actionUrl2)) null else st.getText(col_actionUrl2)
                        _tmp.cached = st.getLong(col_cached).toInt() != 0
                        _tmp.deleted = st.getLong(col_deleted).toInt() != 0
                        _tmp
                    } else {
                        null
                    }
                    return result
                } finally {
                    st.close()
                }
            }

            28 -> {
                p1 as SQLiteConnection
                // This branch and the else branch run the same query and mapping. So any kind outside
                // 18 to 28, such as -1 or 29, behaves exactly like 28.
                val st = p1.prepare("SELECT * FROM topic_landing_page WHERE pageId = ?")
                val arg = argument
                try {
                    if (arg == null) st.bindNull(1) else st.bindText(1, arg)
                    val col_pageId = getColumnIndexOrThrow(st, "pageId")
                    val col_title = getColumnIndexOrThrow(st, "title")
                    val col_subtitle = getColumnIndexOrThrow(st, "subtitle")
                    val col_msg = getColumnIndexOrThrow(st, "msg")
                    val col_headerAssets = getColumnIndexOrThrow(st, "headerAssets")
                    val col_headerMaker = getColumnIndexOrThrow(st, "headerMaker")
                    val col_headerMakerUrl = getColumnIndexOrThrow(st, "headerMakerUrl")
                    val col_cards = getColumnIndexOrThrow(st, "cards")
                    val col_posts = getColumnIndexOrThrow(st, "posts")
                    val col_navigation = getColumnIndexOrThrow(st, "navigation")
                    val col_button = getColumnIndexOrThrow(st, "button")
                    val col_buttonUrl = getColumnIndexOrThrow(st, "buttonUrl")
                    val col_span = getColumnIndexOrThrow(st, "span")
                    val col_order = getColumnIndexOrThrow(st, "order")
                    val col_shareLink = getColumnIndexOrThrow(st, "shareLink")
                    val col_lightboxCards = getColumnIndexOrThrow(st, "lightboxCards")
                    val col_lightboxPosts = getColumnIndexOrThrow(st, "lightboxPosts")
                    // The columns go to fields by position, not by name: pageId to title, title to
                    // subtitle, subtitle to description, msg to url, headerMaker to thumbnail,
                    // headerMakerUrl to icon, button to type, buttonUrl to status, and shareLink
                    // to owner.
                    val result = if (st.step()) {
                        val _tmp = ContentMetadata()
                        // pageId is read without an isNull check. The other text columns allow
                        // NULL and become null fields.
                        _tmp.title = st.getText(col_pageId)
                        _tmp.subtitle = if (st.isNull(col_title)) null else st.getText(col_title)
                        _tmp.description = if (st.isNull(col_subtitle)) null else st.getText(col_subtitle)
                        _tmp.url = if (st.isNull(col_msg)) null else st.getText(col_msg)
                        // Structured columns go through DbConverters. headerAssets goes through
                        // fromJsonMap into extras. cards and lightboxCards go through
                        // fromJsonRemoteCards, and posts and lightboxPosts go through
                        // fromJsonRemotePosts.
                        _tmp.extras = DbConverters.fromJsonMap(if (st.isNull(col_headerAssets)) null else st.getText(col_headerAssets))
                        _tmp.thumbnail = if (st.isNull(col_headerMaker)) null else st.getText(col_headerMaker)
                        _tmp.icon = if (st.isNull(col_headerMakerUrl)) null else st.getText(col_headerMakerUrl)
                        _tmp.tags = DbConverters.fromJsonRemoteCards(if (st.isNull(col_cards)) null else st.getText(col_cards))
                        _tmp.items = DbConverters.fromJsonRemotePosts(if (st.isNull(col_posts)) null else st.getText(col_posts))
                        // navigation becomes enabled when its value is nonzero after narrowing to
                        // Int, so 1 gives true and 0 gives false.
                        _tmp.enabled = st.getLong(col_navigation).toInt() != 0
                        _tmp.type = if (st.isNull(col_button)) null else st.getText(col_button)
                        _tmp.status = if (st.isNull(col_buttonUrl)) null else st.getText(col_buttonUrl)
                        // span and order both go through fromJsonNestedMap, and they fill
                        // attributes and settings.
                        _tmp.attributes = DbConverters.fromJsonNestedMap(if (st.isNull(col_span)) null else st.getText(col_span))
                        _tmp.settings = DbConverters.fromJsonNestedMap(if (st.isNull(col_order)) null else st.getText(col_order))
                        _tmp.owner = if (st.isNull(col_shareLink)) null else st.getText(col_shareLink)
                        // The lightbox columns use the same converters as cards and posts, but
                        // they fill images and links, which keeps the two sets of cards and posts
                        // apart.
                        _tmp.images = DbConverters.fromJsonRemoteCards(if (st.isNull(col_lightboxCards)) null else st.getText(col_lightboxCards))
                        _tmp.links = DbConverters.fromJsonRemotePosts(if (st.isNull(col_lightboxPosts)) null else st.getText(col_lightboxPosts))
                        _tmp
                    } else {
                        null
                    }
                    return result
                } finally {
                    st.close()
                }
            }

            else -> {
                // The new local p1 hides the parameter and has the type SQLiteConnection. The
                // other branches instead rely on a smart cast after a bare cast expression.
                val p1 = p1 as SQLiteConnection
                // Matches branch 28. The result is a single ContentMetadata, or null when the
                // pageId has no row or argument is null.
                val st = p1.prepare("SELECT * FROM topic_landing_page WHERE pageId = ?")
                val arg = argument
                try {
                    if (arg == null) st.bindNull(1) else st.bindText(1, arg)
                    val col_pageId = getColumnIndexOrThrow(st, "pageId")
                    val col_title = getColumnIndexOrThrow(st, "title")
                    val col_subtitle = getColumnIndexOrThrow(st, "subtitle")
                    val col_msg = getColumnIndexOrThrow(st, "msg")
                    val col_headerAssets = getColumnIndexOrThrow(st, "headerAssets")
                    val col_headerMaker = getColumnIndexOrThrow(st, "headerMaker")
                    val col_headerMakerUrl = getColumnIndexOrThrow(st, "headerMakerUrl")
                    val col_cards = getColumnIndexOrThrow(st, "cards")
                    val col_posts = getColumnIndexOrThrow(st, "posts")
                    val col_navigation = getColumnIndexOrThrow(st, "navigation")
                    val col_button = getColumnIndexOrThrow(st, "button")
                    val col_buttonUrl = getColumnIndexOrThrow(st, "buttonUrl")
                    val col_span = getColumnIndexOrThrow(st, "span")
                    val col_order = getColumnIndexOrThrow(st, "order")
                    val col_shareLink = getColumnIndexOrThrow(st, "shareLink")
                    val col_lightboxCards = getColumnIndexOrThrow(st, "lightboxCards")
                    val col_lightboxPosts = getColumnIndexOrThrow(st, "lightboxPosts")
                    // step() is called once, so only the first row with this pageId is mapped, and
                    // any later rows are ignored.
                    val result = if (st.step()) {
                        val _tmp = ContentMetadata()
                        _tmp.title = st.getText(col_pageId)
                        _tmp.subtitle = if (st.isNull(col_title)) null else st.getText(col_title)
                        _tmp.description = if (st.isNull(col_subtitle)) null else st.getText(col_subtitle)
                        _tmp.url = if (st.isNull(col_msg)) null else st.getText(col_msg)
                        _tmp.extras = DbConverters.fromJsonMap(if (st.isNull(col_headerAssets)) null else st.getText(col_headerAssets))
                        _tmp.thumbnail = if (st.isNull(col_headerMaker)) null else st.getText(col_headerMaker)
                        _tmp.icon = if (st.isNull(col_headerMakerUrl)) null else st.getText(col_headerMakerUrl)
                        _tmp.tags = DbConverters.fromJsonRemoteCards(if (st.isNull(col_cards)) null else st.getText(col_cards))
                        _tmp.items = DbConverters.fromJsonRemotePosts(if (st.isNull(col_posts)) null else st.getText(col_posts))
                        _tmp.enabled = st.getLong(col_navigation).toInt() != 0
                        _tmp.type = if (st.isNull(col_button)) null else st.getText(col_button)
                        _tmp.status = if (st.isNull(col_buttonUrl)) null else st.getText(col_buttonUrl)
                        _tmp.attributes = DbConverters.fromJsonNestedMap(if (st.isNull(col_span)) null else st.getText(col_span))
                        _tmp.settings = DbConverters.fromJsonNestedMap(if (st.isNull(col_order)) null else st.getText(col_order))
                        _tmp.owner = if (st.isNull(col_shareLink)) null else st.getText(col_shareLink)
                        _tmp.images = DbConverters.fromJsonRemoteCards(if (st.isNull(col_lightboxCards)) null else st.getText(col_lightboxCards))
                        _tmp.links = DbConverters.fromJsonRemotePosts(if (st.isNull(col_lightboxPosts)) null else st.getText(col_lightboxPosts))
                        _tmp
                    } else {
                        null
                    }
                    // The finally below closes the statement after this return, just as in every
                    // other database branch.
                    return result
                } finally {
                    st.close()
                }
            }
        }
    }
}

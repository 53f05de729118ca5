/*
 * Maps OwnedWatchFace items to the owned_watch_face table through WatchDao. read looks up each
 * column by name. values must give the 27 fields in the column list's order, because the insert
 * statement binds them by position. The goal_tags and preview_images lists are kept as JSON text:
 * json writes them and list parses them back.
 */
package r5

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import com.samsung.sree.app.db.entities.OwnedWatchFace

/** The watch faces that the account owns (table owned_watch_face). */
class OwnedWatchFaceDao(database: RoomDatabase) : WatchDao<OwnedWatchFace>(database, "owned_watch_face", listOf("id", "name",
    "full_name", "description", "description_owned", "description_long_1", "description_long_2", "asset_type", "icon_url",
    "asset_url_default", "asset_url_clock_top", "asset_url_clock_bottom", "uri_path_default", "uri_path_clock_top",
    "uri_path_clock_bottom", "preview_url", "sound_url", "uri_path_sound", "header_url", "reward_number", "goal_tags",
    "preview_images", "manage_action", "manage_action_url", "creator", "collection", "max_total_supply")) {

    /**
     * Queries again after each change to the table, for example after a replaceAll.
     */
    fun getWatchFaces(): LiveData<List<OwnedWatchFace>> = observe()

    /**
     * Runs the query on the calling thread and blocks until the rows are read.
     */
    fun getWatchFacesNow(): List<OwnedWatchFace> = query()

    override fun read(cursor: Cursor) = with(cursor) {
        // The columns read with !! must be non-null in every row, or reading throws. For a NULL or
        // empty value, list gives an empty list.
        OwnedWatchFace(text("id")!!, text("name")!!, text("full_name"), text("description"), text("description_owned"),
            text("description_long_1"), text("description_long_2"), text("asset_type")!!, text("icon_url")!!, text("asset_url_default")!!,
            text("asset_url_clock_top")!!, text("asset_url_clock_bottom")!!, text("uri_path_default")!!, text("uri_path_clock_top")!!,
            text("uri_path_clock_bottom")!!, text("preview_url"), text("sound_url"), text("uri_path_sound"), text("header_url"),
            int("reward_number"), list<Int>(text("goal_tags")), list<String>(text("preview_images")), text("manage_action"),
            text("manage_action_url"), text("creator"), text("collection"), int("max_total_supply"))
    }

    override fun values(item: OwnedWatchFace): Array<Any?> = with(item) {
        // Order matters: each value fills the column at the same position in the list passed to
        // WatchDao.
        arrayOf(id, name, fullName, description, descriptionOwned, descriptionLong1, descriptionLong2, assetType, iconUrl, assetUrlDefault,
            assetUrlClockTop, assetUrlClockBottom, uriPathDefault, uriPathClockTop, uriPathClockBottom, previewUrl, soundUrl, uriPathSound,
            headerImageUrl, rewardNumber, json(goalTags), json(previewImages), manageAction, manageActionUrl, creator, collection, maxTotalSupply)
    }
}

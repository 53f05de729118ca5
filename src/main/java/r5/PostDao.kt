/*
 * Maps Post items to the post table through WatchDao. values gives the 19 fields in column order,
 * and read rebuilds a Post by column name.
 */
package r5

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import com.samsung.sree.app.db.entities.Post

/** The server's posts (table post). */
class PostDao(database: RoomDatabase) : WatchDao<Post>(database, "post", listOf("id", "goal_number", "goal_tags", "show_goal_tags",
    "title", "message", "asset_url", "action", "action_url", "action2", "action_url2", "deep_link_url", "header", "header_color",
    "screens", "batch", "type", "order", "order2")) {

    /**
     * order is backquoted because ORDER is an SQL keyword; the rows come sorted ascending by it.
     */
    fun getPosts(): LiveData<List<Post>> = observe("ORDER BY `order`")

    override fun read(cursor: Cursor) = with(cursor) {
        // show_goal_tags is stored as 0 or 1. Any value other than 1, NULL included, reads as
        // false.
        Post(text("id")!!, int("goal_number")!!, list<Int>(text("goal_tags")), int("show_goal_tags") == 1, text("title")!!,
            text("message")!!, text("asset_url")!!, text("action")!!, text("action_url")!!, text("action2")!!, text("action_url2")!!,
            text("deep_link_url")!!, text("header")!!, int("header_color")!!, text("screens")!!, text("batch")!!, text("type")!!,
            int("order")!!, int("order2")!!)
    }

    override fun values(item: Post): Array<Any?> = with(item) {
        // The boolean becomes 1 or 0, and the goal tags become JSON text.
        arrayOf(id, goalNum, json(goalTags), if (showGoalTags) 1 else 0, title, message, assetUrl, action, actionUrl, action2, actionUrl2,
            deepLinkUrl, header, headerColor, screens, batch, type, order, order2)
    }
}

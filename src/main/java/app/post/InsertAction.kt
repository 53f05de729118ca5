/*
 * Passes the connection and the list, cast to ArrayList<Post>, to dao.helper.insert; both kind
 * branches make this same call.
 */
package app.post

import androidx.sqlite.SQLiteConnection
import post.entity.Post

class InsertAction(
    val dao: PostDao,
    val arrayList: ArrayList<*>,
    val kind: Int,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(target: SQLiteConnection) {
        when (kind) {
            1 -> dao.helper.insert(target, this.arrayList as ArrayList<Post>)
            else -> dao.helper.insert(target, this.arrayList as ArrayList<Post>)
        }
    }
}

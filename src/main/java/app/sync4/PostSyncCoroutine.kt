/*
 * Suspend block that fetches posts through a PostRepository built on the server API and the post
 * DAO.
 */
package app.sync4

import app.post.PostRepository
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.ServerClient
import kotlinx.coroutines.CoroutineScope

val postSync: suspend CoroutineScope.() -> Unit = {
    PostRepository(ServerClient.api, SreeDatabase.getInstance().postDao())
        .fetchPosts()
}

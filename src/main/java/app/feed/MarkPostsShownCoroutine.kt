/*
 * Sets shown = 1 for every post currently held in whatsNewPosts, in one blocking, writable Room
 * transaction, and treats a null list as empty. Three ids give "UPDATE Post SET shown = 1 WHERE id
 * in (?,?,?)".
 */
package app.feed

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import app.post.BulkStatement

internal suspend fun markPostsShown(whatsNewPostsViewModel: WhatsNewPostsViewModel) {
    val whatsNewPostsValue = whatsNewPostsViewModel.whatsNewPosts.value
    val posts = whatsNewPostsValue ?: emptyList()
    val postIds = posts.map { it.id }

    val postDao = whatsNewPostsViewModel.postRepository.postDao
    val builder = StringBuilder()
    builder.append("UPDATE Post SET shown = 1 WHERE id in (")
    appendPlaceholders(builder, postIds.size)
    val sql = builder.append(")").toString()
    performBlocking(postDao.database, false, true, BulkStatement(sql, postIds, 0))
}

/*
 * Moves the blocking shown-flag update in markPostsShown onto the IO dispatcher, off the caller's
 * thread.
 */
package app.feed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun markPostsShownTask(whatsNewPostsViewModel: WhatsNewPostsViewModel) {
    val dispatcher = Dispatchers.IO
    withContext(dispatcher) {
        markPostsShown(whatsNewPostsViewModel)
    }
}

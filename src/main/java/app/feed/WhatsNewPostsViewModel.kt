/*
 * Exposes a LiveData list of posts that SwitchLambda2(10) recomputes whenever Room reports a
 * change to the post table while the list is observed, plus a derived list of the post ids.
 */
package app.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import app.donations.ui.SwitchLambda2
import app.post.PostRepository
import post.entity.Post

class WhatsNewPostsViewModel(
    savedStateHandle: SavedStateHandle,
    val postRepository: PostRepository
) : BaseFeedViewModel(savedStateHandle) {

    val whatsNewPosts: LiveData<List<Post>> = postRepository.postDao.database
        .invalidationTracker
        .createLiveData(arrayOf("post"), false, SwitchLambda2(10)) as LiveData<List<Post>>

    val postIds = whatsNewPosts.map {
        it.map { post -> post.id }
    }
}

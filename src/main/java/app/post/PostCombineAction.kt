package app.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import post.entity.Post

/**
 * Feeds both inputs of result into onPersonalizedChange. The side read from source may not have
 * emitted yet, so its value can be null.
 */
class PostCombineAction(
    val repository: PostRepository,
    val result: MediatorLiveData<List<Post>>,
    val source: LiveData<*>,
    val kind: Int
) : Function1<Any?, Unit> {

    // Kind 0 receives the posts and reads the flag from source; other kinds receive the flag and read the posts.
    override fun invoke(input: Any?) {
        // The emitted input must be non-null for kind 0 and for the other kinds, since a null flag
        // fails the Boolean cast.
        if (kind == 0) {
            val posts = input as List<Post>
            val hidden = source.value as Boolean?
            repository.onPersonalizedChange(result = result, new = posts, hidden = hidden)
        } else {
            val posts = source.value as List<Post>?
            val hidden = input as Boolean
            repository.onPersonalizedChange(result = result, new = posts, hidden = hidden)
        }
    }
}

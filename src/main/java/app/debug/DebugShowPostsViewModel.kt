/*
 * Feed view model that exposes its PostRepository so the debug search listener can swap post
 * sources.
 */
package app.debug

import androidx.lifecycle.SavedStateHandle
import app.feed.BaseFeedViewModel
import app.post.PostRepository

class DebugShowPostsViewModel(savedStateHandle: SavedStateHandle, val postRepository: PostRepository) :
    BaseFeedViewModel(savedStateHandle)

package com.samsung.sree.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.feed.FeedViewModel
import app.post.PostRepository
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.ServerClient
import com.samsung.sree.widget.CardContainer

/**
 * The posts that a quickpost link names (the "post_ids" argument), as the feed shows them: the stored posts of those
 * ids on the feed's cards, which the feed's model puts in its own order.
 */
class QuickPostFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this).get(FeedViewModel::class.java)
        // The model outlives a recreation, and its post source with it.
        if (viewModel.cardFeed == null) {
            val postIds = requireArguments().getStringArrayList("post_ids")!!
            viewModel.setPostSource(
                PostRepository(ServerClient.api, SreeDatabase.getInstance().postDao()).getCachedPostsByIds(postIds)
            )
        }
        val cardContainer = CardContainer(inflater.context, null)
        cardContainer.setModel(viewModel)
        return cardContainer
    }
}

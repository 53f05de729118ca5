package androidx.navigation.fragment

import android.view.View
import app.cards.CardHost
import app.cards.CardPostBinder
import app.cards.PostCardBinder
import app.cards.SharePostVideoAction
import app.cards.shareCardCoroutine
import app.cards.sharePost
import com.samsung.sree.cards.CardPostHeader
import com.samsung.sree.cards.CardPostNormal
import com.samsung.sree.cards.CardPostVideo
import kotlinx.coroutines.launch
import post.entity.Post
import reactions.data.CardData

/**
 * The share action of a post card's reaction bar, picked by [kind] with the card's binder, reactions, view and post:
 * 3 the header post card, 4 the normal post card, 6 the video post card. The share runs on the binder's scope; a
 * CardPostBinder without a scope (released) shares nothing. Kind 5 is the video post card's tap, with the binder, post,
 * card host and card: it opens the post's link (the app's player, at the post's video).
 */
class PostActionDispatcher(
    private val kind: Int,
    private val binder: Any?,
    private val cardData: Any?,
    private val card: Any?,
    private val post: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> {
                val cardPostBinder = binder as CardPostBinder
                cardPostBinder.scope?.launch { sharePost(cardData as CardData?, card as CardPostHeader, post as Post, cardPostBinder) }
            }
            4 -> {
                val postCardBinder = binder as PostCardBinder
                postCardBinder.scope.launch { shareCardCoroutine(cardData as CardData?, postCardBinder, post as Post, card as CardPostNormal) }
            }
            5 -> {
                val post = cardData as Post
                (binder as CardPostBinder).sendClickAnalytics(post.id, post.actionUrl)
                post.actionUrl?.let { (card as CardHost).navigation.openUrl((this.post as View).context, it) }
            }
            6 -> {
                val cardPostBinder = binder as CardPostBinder
                cardPostBinder.scope?.launch { SharePostVideoAction(cardData as CardData?, card as CardPostVideo, post as Post, cardPostBinder).share() }
            }
        }
    }
}

/*
 * Forwards a tap on a wide post card to the feed binder's openCardLink, passing the card's
 * context, the host's navigation, and the post's action URL and id.
 */
package app.cards

import android.view.View
import com.samsung.sree.cards.CardPostWide
import post.entity.Post

class PostLinkClickListener(
    private val host: FeedCardBinder,
    private val card: CardPostWide,
    private val env: CardHost,
    private val post: Post,
    private val mode: Int,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Both branches make the same call. post.actionUrl must be non-null, or the !! throws on
        // click.
        when (mode) {
            // The card's context and the host's navigation are read at click time, not when the
            // listener is built.
            0 -> host.openCardLink(
                card.getContext(),
                env.navigation,
                (post.actionUrl)!!,
                post.id
            )

            else -> host.openCardLink(
                card.getContext(),
                env.navigation,
                (post.actionUrl)!!,
                post.id
            )
        }
    }
}

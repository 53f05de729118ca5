/*
 * Routes a tap on a post card to the binder's handleClick, passing the card's context, the host's
 * navigation and the post's id. The index chooses which of the post's two action links is opened.
 */
package app.cards

import android.view.View
import com.samsung.sree.cards.CardPostNormal
import post.entity.Post

class PostCardClickListener(
    private val owner: PostCardBinder,
    private val card: CardPostNormal,
    private val host: CardHost,
    private val post: Post,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Indexes 0 and 1 both open actionUrl, and every other index opens actionUrl2.
        when (index) {
            0 -> owner.handleClick(card.context, host.navigation, post.actionUrl, post.id)
            1 -> owner.handleClick(card.context, host.navigation, post.actionUrl, post.id)
            else -> owner.handleClick(card.context, host.navigation, post.actionUrl2, post.id)
        }
    }
}

package app.cards

import android.view.View
import com.samsung.sree.ui.GoalDetailsActivity
import post.entity.Post
import viewext.findNavigation

/**
 * The impact card's tap (kind 0, the only one built): logs the click and opens the post's link through the card's
 * navigation, or, for a post without one, the page of the goal that the card shows.
 */
class ImpactClickAction(val goalNo: Int, val kind: Int, val binder: Any?, val post: Any?, val card: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val post = post as Post
        val url = post.actionUrl
        (binder as CardPostBinder).sendClickAnalytics(post.id, url)
        if (url.isNullOrEmpty()) GoalDetailsActivity.open(view.context, goalNo, false)
        else findNavigation(card as View).openUrl(view.context, url)
    }
}

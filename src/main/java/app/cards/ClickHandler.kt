/*
 * Handles clicks by operation: it shares a goal from a thanks card, opens goal details from a
 * tile, toggles a topic filter selection, or passes a list element to a callback. The int index
 * carries the goal number or the list position. target and extra must have the types each case
 * casts them to, or the click throws.
 */
package app.cards

import android.view.View
import app.core4.AppUtils
import app.core4.ShareUtils
import solvania.GoalTileAdapter
import solvania.ItemViewHolder
import solvania.TopicFilterAdapter
import com.samsung.sree.cards.CardThanksForDonation
import com.samsung.sree.ui.GoalDetailsActivity
import com.samsung.sree.widget.TileView

class ClickHandler : View.OnClickListener {
    val operation: Int
    val target: Any?
    val index: Int
    val extra: Any?

    constructor(target: Any?, index: Int, extra: Any?, operation: Int) {
        this.operation = operation
        this.target = target
        this.index = index
        this.extra = extra
    }

    /**
     * This sets the same fields as the first constructor but takes extra before index.
     */
    constructor(target: Any?, extra: Any?, index: Int, operation: Int) {
        this.operation = operation
        this.target = target
        this.extra = extra
        this.index = index
    }

    override fun onClick(view: View) {
        when (operation) {
            0 -> {
                val goal = index
                val goalText = goal.toString()
                (target as CardBinding<*, *>).sendShareAnalytics("card_thanks_for_donation", goalText)
                ShareUtils.shareGoal((extra as CardThanksForDonation).context, goal)
            }
            1 -> {
                val tile = target as TileView
                AppUtils.findActivity(tile.context).finish()
                val context = tile.context
                // limit is the adapter's last goal number, or 0 when the list is empty. With goals
                // ending at 17, a tap on goal 5 passes true and a tap on goal 17 passes false. The
                // hosting activity is finished before the details open.
                val current = (extra as GoalTileAdapter).goalNumbers.lastOrNull() as Int?
                val limit = current ?: 0
                val goal = index
                GoalDetailsActivity.open(context, goal, goal < limit)
            }
            2 -> {
                val itemView = (extra as ItemViewHolder).itemView
                val adapter = target as TopicFilterAdapter
                // Taps during a running selection animation are ignored, and each accepted tap
                // starts a 2000 ms one.
                if (!adapter.animating) {
                    adapter.animateSelection(itemView, 2000L)
                    // Example: with 3 selected, tapping 3 sets 0 and refreshes rows 3 and 0, while
                    // tapping 5 sets 5 and refreshes rows 3 and 5. The listener hears the new
                    // index each time.
                    var selected = index
                    // Tapping the selected item clears the selection; nothing happens when nothing is selected.
                    if (selected != 0 || adapter.selectedIndex != 0) {
                        val previous = adapter.selectedIndex
                        if (previous == selected) {
                            selected = 0
                        }
                        adapter.selectedIndex = selected
                        adapter.listener.invoke(selected)
                        adapter.notifyItemChanged(previous)
                        adapter.notifyItemChanged(adapter.selectedIndex)
                    }
                }
            }

            else -> {
                // A leaderboard header's donor: the click handler hears the donor at this index.
                (target as Function1<Any?, *>).invoke((extra as List<*>)[index])
            }
        }
    }
}

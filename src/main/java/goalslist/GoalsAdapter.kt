/*
 * Lays out the watch's home list in three sections in a fixed order: the submitted cards, 17 goal
 * rows, then two buttons. Each position maps to a section by its offset from cards.size. Cards sit
 * in a bare FrameLayout that hosts the Card's own view, while goal rows and buttons share one
 * inflated row layout. Taps go to the listener: a goal passes its 1-based number with animations,
 * and a button passes null without.
 */
package goalslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cards.Card
import com.samsung.sree.R
import goals.GoalColors

/**
 * The watch's home list: the cards, then the 17 goals (a tap opens one) and the buttons for the owned faces and the
 * settings.
 */
class GoalsAdapter(private val listener: ItemActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var cards: List<Card> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun submitList(cards: List<Card>) {
        // A copy, so later edits to the caller's list cannot shift positions before the next
        // submit.
        this.cards = ArrayList(cards)
        notifyDataSetChanged()
    }

    /**
     * Example: 3 cards give 3 + 17 + 2 = 22 items.
     */
    override fun getItemCount(): Int = cards.size + GOALS + 2

    override fun getItemViewType(position: Int): Int = when {
        position < cards.size -> TYPE_CARD
        // With 3 cards, positions 3 to 19 are goals and 20 and 21 are the buttons.
        position < cards.size + GOALS -> TYPE_GOAL
        else -> TYPE_BUTTON
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_CARD) {
            Holder(FrameLayout(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, -2) })
        } else {
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.watch_list_item, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (getItemViewType(position)) {
            TYPE_CARD -> {
                val container = view as FrameLayout
                val cardView = cards[position].view
                // A view can have only one parent, so the card's view is detached from any earlier
                // container first; otherwise addView throws.
                container.removeAllViews()
                (cardView.parent as? ViewGroup)?.removeView(cardView)
                container.addView(cardView)
            }
            TYPE_GOAL -> {
                // With 3 cards, position 3 gives goal 1, which reads goal_names[0], so that array
                // needs at least 17 entries.
                val goal = position - cards.size + 1
                val text = view.findViewById<TextView>(R.id.item_text)
                text.text = view.resources.getStringArray(R.array.goal_names)[goal - 1]
                view.findViewById<View>(R.id.item_color).setBackgroundColor(GoalColors.colorFor(goal))
                view.setOnClickListener { listener.onItemAction(ItemActionListener.ItemType.GOAL_ITEM, goal, true) }
            }
            else -> {
                // The first button position is manage faces, and the last is settings.
                val manageFaces = position == cards.size + GOALS
                view.findViewById<TextView>(R.id.item_text).setText(if (manageFaces) R.string.manage_faces else R.string.settings)
                view.findViewById<View>(R.id.item_color).setBackgroundColor(view.context.getColor(R.color.watch_card_accent))
                val type = if (manageFaces) ItemActionListener.ItemType.BUTTON_MANAGE_FACES else ItemActionListener.ItemType.BUTTON_SETTINGS
                view.setOnClickListener { listener.onItemAction(type, null, false) }
            }
        }
    }

    private companion object {
        const val GOALS = 17
        const val TYPE_CARD = 0
        const val TYPE_GOAL = 1
        const val TYPE_BUTTON = 2
    }
}

/*
 * Lists topic filter chips and gives the chip at selectedIndex the selected background, dark text
 * and bold font, while every other chip gets the unselected look. Title, icon and selection are
 * read through the holder's item rather than from this adapter directly. animateSelection marks
 * the adapter as animating, then after the given delay clears the flag and rebinds every row. As a
 * result, a selection change shows only once that delay has passed.
 */
package solvania

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.sree.R

import app.cards.ClickHandler
import app.cards.support.TopicItemView
import app.donations.ui.SwitchLambda3

class TopicFilterAdapter(
    val items: ArrayList<TileDescriptor>,
    var selectedIndex: Int,
    val listener: SwitchLambda3
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When animateSelection calls overlap, the first delayed task clears this flag even while a
     * later task is still pending.
     */
    var animating = false

    fun animateSelection(view: View, delay: Long) {
        animating = true
        view.postDelayed({
            animating = false
            notifyDataSetChanged()
        }, delay)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val itemView = viewHolder.itemView as TopicItemView
        viewHolder.apply() {
            val label = this@apply.item.items[position].title
            val iconRes = this@apply.item.items[position].iconId
            val isSelected = (this@apply.item.selectedIndex == position)

            val iconView = itemView.image
            // An icon id of -1 marks an item with no icon, as AllItem uses, so the image is hidden
            // instead of being given that id as a resource.
            if (iconRes != -1) {
                iconView.setVisibility(View.VISIBLE)
                iconView.setImageResource(iconRes)
            } else {
                iconView.setVisibility(View.GONE)
            }

            val titleView = itemView.title
            titleView.setText(label)

            val container = itemView.root
            // Both branches set the background, colour and font, because a recycled row may still
            // keep the other state's styling.
            if (isSelected) {
                container.setBackground(
                    itemView.resources.getDrawable(
                        R.drawable.bg_topic_selected,
                        itemView.context.getTheme()
                    )
                )
                titleView.setTextColor(
                    titleView.resources.getColor(
                        R.color.filter_topic_dark,
                        titleView.context.getTheme()
                    )
                )
                titleView.setTypeface(titleView.resources.getFont(R.font.roboto_bold), Typeface.NORMAL)
            } else {
                container.setBackground(
                    itemView.resources.getDrawable(
                        R.drawable.bg_topic_unselected,
                        itemView.context.getTheme()
                    )
                )
                titleView.setTextColor(
                    titleView.resources.getColor(
                        R.color.filter_topic_light,
                        titleView.context.getTheme()
                    )
                )
                titleView.setTypeface(titleView.resources.getFont(R.font.roboto_regular), Typeface.NORMAL)
            }

            // The listener is rebuilt on each bind so that it carries the row's current position.
            itemView.setOnClickListener(ClickHandler(this@apply.item, viewHolder, position, 2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val topicItemView = TopicItemView(context)
        val holder: ItemViewHolder = ItemViewHolder(this, topicItemView)
        return holder
    }
}

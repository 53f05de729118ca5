/*
 * Shows a list of GartaDex entries as full-size FactsCarouselCardItem cards in a RecyclerView.
 * setFacts replaces the whole list and redraws every card, and each bind hands one entry to its
 * card's setData.
 */
package x5

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.app.db.entities.GartaDex
import com.samsung.sree.app.widget.FactsCarouselCardItem

/** The facts and figures of a goal, one card (FactsCarouselCardItem) each. */
class FactsAdapter : RecyclerView.Adapter<FactsAdapter.Holder>() {
    private var facts: List<GartaDex> = emptyList()

    class Holder(val card: FactsCarouselCardItem) : RecyclerView.ViewHolder(card)

    fun setFacts(facts: List<GartaDex>) {
        // The list is copied, so later changes to the caller's list can't change what getItemCount
        // and onBindViewHolder see between notifications.
        this.facts = ArrayList(facts)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = facts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        FactsCarouselCardItem(parent.context, null).apply { layoutParams = RecyclerView.LayoutParams(-1, -1) })

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.card.setData(facts[position])
}

/*
 * Shows the store as two pages: page 0 lists the available rows and page 1 the owned rows. Each
 * page is a full-size vertical RecyclerView that gets a Rows adapter over its list when it is
 * bound. Rows inflates one layout for every row, sets the row's text by its kind and reports taps
 * to the callbacks, so the screen decides what a tap does.
 */
package storeitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.R
import com.samsung.sree.app.db.entities.OwnedWatchFace
import com.samsung.sree.app.server.StoreProductResponseBodyItem

/** The store's two pages, Available and Owned, each a list of its rows. */
class StorePagerAdapter(
    private val available: List<StoreItem>,
    private val owned: List<StoreItem>,
    private val callbacks: StoreCallbacks,
) : RecyclerView.Adapter<StorePagerAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The page count is fixed at two; onBindViewHolder gives position 0 the available list and
     * every other position the owned list.
     */
    override fun getItemCount(): Int = 2

    /**
     * Each page's view is itself a RecyclerView; -1 for width and height is MATCH_PARENT, so the
     * list fills the page.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(RecyclerView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        layoutManager = LinearLayoutManager(parent.context)
    })

    /**
     * A new Rows adapter is made on every bind, always over the lists given to the constructor, so
     * a page that is bound again shows the same rows.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as RecyclerView).adapter = Rows(if (position == 0) available else owned)
    }

    /**
     * Inner so that its rows can reach the outer adapter's callbacks.
     */
    private inner class Rows(private val items: List<StoreItem>) : RecyclerView.Adapter<Holder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.watch_list_item, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            val text = view.findViewById<TextView>(R.id.item_text)
            // The when covers each of the four kinds, and each kind's data cast matches what
            // StoreItemMapper puts in: a product, an owned face or null for the footers.
            when (item.kind) {
                StoreItem.Kind.ITEM_AVAILABLE_WATCH_FACE_CARD -> text.text = (item.data as StoreProductResponseBodyItem).name
                // An owned face shows its fullName, or its name when fullName is null.
                StoreItem.Kind.ITEM_OWNED_WATCH_FACE_CARD -> (item.data as OwnedWatchFace).let { text.text = it.fullName ?: it.name }
                StoreItem.Kind.FOOTER_MANAGE_FACES -> text.setText(R.string.manage_faces)
                StoreItem.Kind.FOOTER_SETTINGS -> text.setText(R.string.settings)
            }
            view.findViewById<View>(R.id.item_color).setBackgroundColor(view.context.getColor(R.color.watch_card_accent))
            // The listener captures this binding's item, so a recycled view reports the row it now
            // shows.
            view.setOnClickListener { callbacks.onStoreItemClicked(item) }
        }
    }
}

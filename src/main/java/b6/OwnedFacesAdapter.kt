/*
 * Lists the user's owned watch faces first and the store's not-yet-owned faces after them, all in
 * one row layout. Each submit call swaps in a copy of its own part and redraws the whole list, so
 * the two parts can arrive in any order. Binding picks the part from the position and reports
 * every bound row to the listener.
 */
package b6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.R
import com.samsung.sree.app.db.entities.OwnedWatchFace
import com.samsung.sree.app.server.StoreProductResponseBodyItem

/** The owned watch faces (a tap opens one, a long press removes it), then the store's faces that are not owned yet. */
class OwnedFacesAdapter(private val listener: OwnedFaceListener) : RecyclerView.Adapter<OwnedFacesAdapter.Holder>() {
    private var owned: List<OwnedWatchFace> = emptyList()
    private var available: List<StoreProductResponseBodyItem> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun submitOwnedFaces(faces: List<OwnedWatchFace>) {
        owned = ArrayList(faces)
        notifyDataSetChanged()
    }

    fun submitAvailableFaces(faces: List<StoreProductResponseBodyItem>) {
        available = ArrayList(faces)
        notifyDataSetChanged()
    }

    /**
     * With 3 owned and 2 available faces there are 5 rows: positions 0 to 2 are owned faces, and
     * positions 3 and 4 map to available[0] and available[1].
     */
    override fun getItemCount(): Int = owned.size + available.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.watch_list_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        val text = view.findViewById<TextView>(R.id.item_text)
        if (position < owned.size) {
            val face = owned[position]
            text.text = face.fullName ?: face.name
            view.findViewById<View>(R.id.item_color).setBackgroundColor(view.context.getColor(R.color.switch_on))
            view.setOnClickListener { listener.openFaceDetails(face) }
            view.setOnLongClickListener { listener.onFaceRemove(face); true }
        } else {
            text.text = available[position - owned.size].name
            view.findViewById<View>(R.id.item_color).setBackgroundColor(view.context.getColor(R.color.switch_off))
            // Holders are reused, so clearing both listeners keeps a store row from firing an
            // owned face's tap or long press.
            view.setOnClickListener(null)
            view.setOnLongClickListener(null)
        }
        listener.updateLastItemLabel(position, itemCount)
    }
}

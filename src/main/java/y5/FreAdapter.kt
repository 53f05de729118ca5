/*
 * Binds each FreItem to an inflated onboarding page. Its image and text resources go into the
 * page's views, and the page's button calls FreNavigation.navigateNext to move on.
 */
package y5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.R

/** The onboarding pages: picture, text and a button to the next page (the last one's finishes). */
class FreAdapter(private val items: Array<FreItem>, private val navigation: FreNavigation) : RecyclerView.Adapter<FreAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.watch_fre_page, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        view.findViewById<ImageView>(R.id.fre_image).setImageResource(items[position].image)
        view.findViewById<TextView>(R.id.fre_text).setText(items[position].text)
        view.findViewById<TextView>(R.id.fre_next).apply {
            // Only the final position, items.size - 1, gets the start label. With three items,
            // position 2 shows fre_start, while positions 0 and 1 show fre_next.
            setText(if (position == items.size - 1) R.string.fre_start else R.string.fre_next)
            setOnClickListener { navigation.navigateNext() }
        }
    }
}

/*
 * Caches a preview item's image view and pagination label; the label stays null when the inflated
 * layout has no such view.
 */
package app.store3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.R

class PreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val image: ImageView = view.findViewById(R.id.image)
    val pagination: TextView? = view.findViewById(R.id.pagination)
}

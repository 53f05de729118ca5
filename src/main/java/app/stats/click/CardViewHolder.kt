/*
 * Holds the views of one carousel card, looked up once per inflated item, for CarouselAdapter to
 * fill on bind.
 */
package app.stats.click

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.R
import com.samsung.sree.widget.StatValueView

/**
 * adapter is the adapter that created this holder; onBindViewHolder reads its state through it.
 */
class CardViewHolder(val adapter: CarouselAdapter, view: View) :
    RecyclerView.ViewHolder(view) {
    val titleView = itemView.findViewById<TextView>(R.id.card_title)
    val valueView: StatValueView = itemView.findViewById(R.id.card_value)
    val infoView = itemView.findViewById<View>(R.id.stat_info)
    val ctaButton = itemView.findViewById<Button>(R.id.cta)
}

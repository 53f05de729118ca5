/*
 * Caches the views of one subscription card row for a RecyclerView, so the adapter can bind data
 * without searching the row's view tree again; the holder also keeps the adapter it was created
 * for.
 */
package donations.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.R
import com.samsung.sree.widget.TileView

internal class CardViewHolder(
    val adapter: SubscriptionAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Every lookup runs once, when the holder is constructed.
     */
    val tile: TileView = itemView.findViewById(R.id.tile)
    val cardTitle: TextView = itemView.findViewById(R.id.card_title)
    val cardMessage: TextView = itemView.findViewById(R.id.card_message)
    val cardMessage2: TextView = itemView.findViewById(R.id.card_message_2)
    val cardMessage3: TextView = itemView.findViewById(R.id.card_message_3)
    val cardAction: TextView = itemView.findViewById(R.id.card_action)
    val noAdsIcon: ImageView = itemView.findViewById(R.id.no_ads_icon)
}

/*
 * Store campaign card that inflates card_store_campaign into itself and keeps references to its
 * goal pins, images, title, limit row, description and two action texts for callers to fill.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import com.samsung.sree.R
import com.samsung.sree.widget.GoalPins

class CardStoreCampaign @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {
    val goalPins: GoalPins
    val imageView: ImageView
    val giftView: ImageView
    val titleView: TextView
    val limitLayout: LinearLayout
    val limitText: TextView
    val descriptionView: TextView
    val actionView: TextView
    val action2View: TextView

    /**
     * Inflating must come before the lookups; attaching with true makes the layout's views
     * children of this card, where findViewById searches.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.card_store_campaign, this, true)
        goalPins = findViewById(R.id.goal_pins)
        imageView = findViewById(R.id.image)
        giftView = findViewById(R.id.gift_icon)
        titleView = findViewById(R.id.title)
        limitLayout = findViewById(R.id.limit_layout)
        limitText = findViewById(R.id.limit)
        descriptionView = findViewById(R.id.description)
        actionView = findViewById(R.id.card_action)
        action2View = findViewById(R.id.card_action_2)
    }
}

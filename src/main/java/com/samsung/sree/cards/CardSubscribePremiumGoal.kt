/*
 * Presents a premium subscription prompt built on the shared card_icon_header layout. The
 * constructor exposes the layout's image, title, message and action views for callers to fill in.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CardSubscribePremiumGoal @JvmOverloads @Keep constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {
    val cardImage: AppCompatImageView
    val cardText: TextView
    val cardMessage: TextView
    val cardActionBtn: TextView

    init {
        // Here the action is typed as a TextView and found under card_action in the generic
        // icon-header layout. Callers therefore get only TextView APIs for it, not Button ones.
        inflate(context, com.samsung.sree.R.layout.card_icon_header, this)
        cardImage = findViewById(com.samsung.sree.R.id.card_image)
        cardText = findViewById(com.samsung.sree.R.id.card_title)
        cardMessage = findViewById(com.samsung.sree.R.id.card_message)
        cardActionBtn = findViewById(com.samsung.sree.R.id.card_action)
    }
}

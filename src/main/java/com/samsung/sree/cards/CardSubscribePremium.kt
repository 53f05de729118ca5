/*
 * Presents a premium subscription card. The constructor inflates card_subscription_premium and
 * exposes its image, title, message and action button, so callers can set text, artwork and click
 * handling.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CardSubscribePremium @JvmOverloads @Keep constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {
    val cardImage: AppCompatImageView
    val cardText: TextView
    val cardMessage: TextView
    val cardActionBtn: Button

    init {
        // Inflation runs first. Each lookup below expects its id to exist in this layout, with the
        // action button under the id action.
        inflate(context, com.samsung.sree.R.layout.card_subscription_premium, this)
        cardImage = findViewById(com.samsung.sree.R.id.card_image)
        cardText = findViewById(com.samsung.sree.R.id.card_title)
        cardMessage = findViewById(com.samsung.sree.R.id.card_message)
        cardActionBtn = findViewById(com.samsung.sree.R.id.action)
    }
}

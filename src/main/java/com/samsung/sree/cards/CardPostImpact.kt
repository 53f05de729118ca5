/*
 * Post impact card built on the AndroidX CardView rather than this package's CardView. The
 * constructor first sets the card's rounded corners and flat elevation, then inflates the layout
 * and exposes the title, message, image, share button and reactions layout for a caller to fill.
 */
package com.samsung.sree.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.samsung.sree.R
import com.samsung.sree.widget.ReactionLayout

@StabilityInferred(parameters = 0)
class CardPostImpact @Keep constructor(context: Context) : androidx.cardview.widget.CardView(context, null, 0) {
    val layout: View
    val title: TextView
    val message: TextView
    val image: AppCompatImageView
    val share: ImageView
    val reactionsLayout: ReactionLayout

    init {
        // Corner overlap padding is off and elevation is zero, giving a flat card whose corner
        // radius comes from a dimension resource.
        preventCornerOverlap = false
        radius = resources.getDimensionPixelSize(R.dimen.rounded_corner_radius).toFloat()
        cardElevation = 0f
        LayoutInflater.from(context).inflate(R.layout.card_post_impact, this, true)
        layout = findViewById<View>(R.id.card_layout)
        title = findViewById<TextView>(R.id.card_title)
        message = findViewById<TextView>(R.id.card_message)
        image = findViewById<AppCompatImageView>(R.id.card_image)
        share = findViewById<ImageView>(R.id.share)
        reactionsLayout = findViewById<ReactionLayout>(R.id.reactions_layout)
    }
}

/*
 * Card view for the detailed product page: it inflates its layout into itself and exposes goal
 * pins, name, limit row, two long description texts, collection, creator, devices and an image as
 * public views. It holds no logic of its own; whoever owns the card fills these views.
 */
package com.samsung.sree.store.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep

import com.samsung.sree.R
import com.samsung.sree.cards.CardView
import com.samsung.sree.widget.GoalPins

class CardStoreProductDetails @Keep @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Has to precede the property initializers, which are evaluated in order; otherwise every
     * findViewById below runs against an empty view and fails.
     */
    init {
        inflate(context, R.layout.card_store_product_details, this)
    }

    val goalPins: GoalPins = findViewById(R.id.goal_pins)
    val name: TextView = findViewById(R.id.name)
    val limitLayout: LinearLayout = findViewById(R.id.limit_layout)
    val limit: TextView = findViewById(R.id.limit)
    val descriptionLong1: TextView = findViewById(R.id.descriptionLong1)
    val descriptionLong2: TextView = findViewById(R.id.descriptionLong2)
    val collection: TextView = findViewById(R.id.collection)
    val creator: TextView = findViewById(R.id.creator)
    val devices: TextView = findViewById(R.id.devices)
    val undpImage: ImageView = findViewById(R.id.undp_image)
}

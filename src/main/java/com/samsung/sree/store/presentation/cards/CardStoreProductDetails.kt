/*
 * A large product card holding the full details: name, limit row, two long descriptions,
 * collection, creator, devices, an image, goal pins and the same ads-watching block as the product
 * card. Construction inflates the details layout into the card and caches each child in a public
 * field. Nothing is filled in here, so the binding code sets all text, images and visibility.
 */
package com.samsung.sree.store.presentation.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.Keep

import com.samsung.sree.R
import com.samsung.sree.cards.CardView
import com.samsung.sree.widget.GoalPins

class CardStoreProductDetails @Keep @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    CardView(context, attributeSet, defStyleAttr) {

    val goalPins: GoalPins
    val name: TextView
    val limitLayout: LinearLayout
    val limit: TextView
    val descriptionLong1: TextView
    val descriptionLong2: TextView
    val collection: TextView
    val creator: TextView
    val devices: TextView
    val undpImage: ImageView
    val adsCounter: TextView
    val progressBar: ProgressBar
    val progressIndicator: ImageView
    val watchAdsProgress: LinearLayout

    init {
        // Inflating with this card as the root attaches the layout's views as its children, which
        // the lookups that follow depend on.
        View.inflate(context, R.layout.card_store_product_details, this)

        goalPins = findViewById(R.id.goal_pins)
        name = findViewById(R.id.name)
        limitLayout = findViewById(R.id.limit_layout)
        limit = findViewById(R.id.limit)
        descriptionLong1 = findViewById(R.id.descriptionLong1)
        descriptionLong2 = findViewById(R.id.descriptionLong2)
        collection = findViewById(R.id.collection)
        creator = findViewById(R.id.creator)
        devices = findViewById(R.id.devices)
        undpImage = findViewById(R.id.undp_image)
        adsCounter = findViewById(R.id.ads_counter)
        progressBar = findViewById(R.id.progress_bar)
        progressIndicator = findViewById(R.id.progress_indicator)
        watchAdsProgress = findViewById(R.id.watch_ads_progress)
    }
}

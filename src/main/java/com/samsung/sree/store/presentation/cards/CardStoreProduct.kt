/*
 * A store card for a single product, built like the collections card but with more parts: goal
 * pins, a gift image, a limit row, an info button and an ads-watching block with a counter,
 * progress bar and indicator. The constructor inflates the product layout into the card, looks up
 * each child once and exposes it as a public field for the code that binds product data. The gift
 * image is the only child given content here; every other view is left for the binding code to
 * set.
 */
package com.samsung.sree.store.presentation.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.Keep

import com.samsung.sree.R
import com.samsung.sree.cards.CardView
import com.samsung.sree.widget.GoalPins

import app.core4.AppUtils

class CardStoreProduct @Keep @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    CardView(context, attributeSet, defStyleAttr) {

    val goalPins: GoalPins
    val imageView: ImageView
    val giftImage: ImageView
    val nameView: TextView
    val limitLayout: LinearLayout
    val limitText: TextView
    val descriptionView: TextView
    val actionView: Button
    val action2View: Button
    val infoIcon: ImageButton
    val adsCounter: TextView
    val progressBar: ProgressBar
    val progressIndicator: ImageView
    val watchAdsProgress: LinearLayout

    init {
        View.inflate(context, R.layout.card_store_product, this)

        goalPins = findViewById(R.id.goal_pins)
        imageView = findViewById(R.id.image)
        giftImage = findViewById(R.id.gift_image)
        // AppUtils supplies the resource id once, at construction, so this icon stays the same for
        // the life of the view even when the card is rebound to another product.
        giftImage.setImageResource(AppUtils.randomFreeGiftIcon())
        nameView = findViewById(R.id.name)
        limitLayout = findViewById(R.id.limit_layout)
        limitText = findViewById(R.id.limit)
        descriptionView = findViewById(R.id.description)
        actionView = findViewById(R.id.action_1)
        action2View = findViewById(R.id.action_2)
        infoIcon = findViewById(R.id.info_icon)
        adsCounter = findViewById(R.id.ads_counter)
        progressBar = findViewById(R.id.progress_bar)
        progressIndicator = findViewById(R.id.progress_indicator)
        watchAdsProgress = findViewById(R.id.watch_ads_progress)
    }
}

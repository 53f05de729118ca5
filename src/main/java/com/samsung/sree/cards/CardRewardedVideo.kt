/*
 * Renders a rewarded-ad card with image, counter, progress and action views, and implements
 * Resettable so a reused instance can return to a neutral state. The constructor inflates
 * card_ad_progress_reward and binds every view. reset() then undoes per-use changes to the image
 * and the main action button. ButtonStyle lists the style variants.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.cards.Resettable

@StabilityInferred(parameters = 0)
class CardRewardedVideo @JvmOverloads @Keep constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr), Resettable {
    /**
     * This view is nullable and mutable, unlike the others. reset() guards it with let and leaves
     * it alone when it is null.
     */
    var image: ImageView? = null
    val backgroundImage: ImageView
    val title: TextView
    val message: TextView
    val actionButton: Button
    val actionButtonRegular1: Button
    val info: ImageButton
    val adsCounter: TextView
    val progressBar: ProgressBar
    val progressIndicator: ImageView

    /**
     * Restores the image to full-width, wrap-height, unpadded, fit-center defaults with no
     * background and no minimum size. It also detaches the main button's click handling, so
     * settings a caller made for one item do not carry over to the next.
     */
    override fun reset() {
        image?.let {
            it.background = null
            it.scaleType = ImageView.ScaleType.FIT_CENTER
            it.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setPadding(0, 0, 0, 0)
            it.minimumHeight = 0
            it.minimumWidth = 0
            it.adjustViewBounds = true
        }
        actionButton.setOnClickListener(null)
        actionButton.isClickable = false
    }

    enum class ButtonStyle {
        REGULAR_1, REGULAR_2, STAND_OUT_1, STAND_OUT_2;

        companion object {
            /**
             * Holds all four styles in declaration order, so index 0 is REGULAR_1 and index 3 is
             * STAND_OUT_2.
             */
            val cards = entries.toList()
        }
    }

    init {
        LayoutInflater.from(context).inflate(com.samsung.sree.R.layout.card_ad_progress_reward, this, true)
        image = findViewById(com.samsung.sree.R.id.card_image)
        backgroundImage = findViewById(com.samsung.sree.R.id.background_image)
        title = findViewById(com.samsung.sree.R.id.card_title)
        message = findViewById(com.samsung.sree.R.id.card_message)
        actionButton = findViewById(com.samsung.sree.R.id.card_action)
        actionButtonRegular1 = findViewById(com.samsung.sree.R.id.card_action_regular_1)
        info = findViewById(com.samsung.sree.R.id.info)
        adsCounter = findViewById(com.samsung.sree.R.id.ads_counter)
        progressBar = findViewById(com.samsung.sree.R.id.progress_bar)
        progressIndicator = findViewById(com.samsung.sree.R.id.progress_indicator)
    }
}

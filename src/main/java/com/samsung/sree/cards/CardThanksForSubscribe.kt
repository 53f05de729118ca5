/*
 * A card view that inflates its layout once and exposes the message, goal tile and no-ads icon for
 * callers to fill. It has no binding logic of its own.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep

import com.samsung.sree.R
import com.samsung.sree.widget.TileView

class CardThanksForSubscribe @Keep @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    val message: TextView
    val tileView: TileView
    val noAdsIcon: ImageView

    init {
        inflate(context, R.layout.card_thanks_for_subscribe, this)
        message = findViewById(R.id.message)
        tileView = findViewById(R.id.goal_tile)
        noAdsIcon = findViewById(R.id.no_ads_icon)
    }
}

/*
 * Holds a reward-redemption card. The constructor inflates card_redeem_reward and exposes its
 * Lottie gift animation, image, title and action text as public views for the caller to fill in.
 * The card keeps no data of its own.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.lottie.LottieAnimationView

@Keep
@StabilityInferred(parameters = 0)
class CardRedeemReward @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {
    val giftAnimation: LottieAnimationView
    val image: ImageView
    val title: TextView
    val actionText: TextView

    init {
        // Inflation must run before the lookups below, since every val is taken from the inflated
        // children.
        inflate(context, com.samsung.sree.R.layout.card_redeem_reward, this)
        giftAnimation = findViewById(com.samsung.sree.R.id.gift_animation)
        image = findViewById(com.samsung.sree.R.id.card_image)
        title = findViewById(com.samsung.sree.R.id.card_title)
        actionText = findViewById(com.samsung.sree.R.id.card_action)
    }
}

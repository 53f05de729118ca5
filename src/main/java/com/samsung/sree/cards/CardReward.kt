/*
 * Displays a reward card. The constructor inflates card_reward and exposes its title, message,
 * reward number row, two action buttons and images for callers to fill in. It also sets the gift
 * icon once.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.core4.AppUtils

@StabilityInferred(parameters = 0)
class CardReward @JvmOverloads @Keep constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {
    val title: TextView
    val message: TextView
    val rewardNumberLayout: LinearLayout
    val rewardNumberText: TextView
    val actionButton: TextView
    val action2Button: TextView
    val image: ImageView
    val giftIcon: ImageView

    init {
        inflate(context, com.samsung.sree.R.layout.card_reward, this)
        title = findViewById(com.samsung.sree.R.id.card_title)
        message = findViewById(com.samsung.sree.R.id.card_message)
        rewardNumberLayout = findViewById(com.samsung.sree.R.id.number_layout)
        rewardNumberText = findViewById(com.samsung.sree.R.id.reward_number)
        actionButton = findViewById(com.samsung.sree.R.id.action_manage)
        action2Button = findViewById(com.samsung.sree.R.id.action_details)
        image = findViewById(com.samsung.sree.R.id.card_image)
        giftIcon = findViewById(com.samsung.sree.R.id.gift_image)
        // The gift icon is chosen once per construction from AppUtils.randomFreeGiftIcon(). A
        // reused card view therefore keeps the same icon until a caller sets another one.
        giftIcon.setImageResource(AppUtils.randomFreeGiftIcon())
    }
}

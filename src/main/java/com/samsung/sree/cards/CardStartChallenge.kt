/*
 * Start-challenge card that inflates card_start_challenge into itself and exposes its title text,
 * action button and avatar for callers to fill.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.annotation.Keep
import com.samsung.sree.R
import com.samsung.sree.widget.AvatarView

class CardStartChallenge @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {
    var message: TextView
    var actionButton: Button
    var avatar: AvatarView

    init {
        LayoutInflater.from(context).inflate(R.layout.card_start_challenge, this, true)
        message = findViewById(R.id.card_title)
        actionButton = findViewById(R.id.action_button)
        avatar = findViewById<AvatarView>(R.id.avatar).apply {
            // The avatar gets the generic placeholder drawable as soon as the card is built.
            setPlaceholderRes(R.drawable.ic_avatar_generic)
        }
    }
}

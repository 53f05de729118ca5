/*
 * A card view that inflates the enable-lockscreen layout and exposes its cancel and turn-on
 * buttons. Callers must attach the click handlers.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.Keep

import com.samsung.sree.R

class CardTurnOnLockscreen @Keep @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    val closeButton: TextView
    val turnOnButton: TextView

    init {
        inflate(context, R.layout.card_enable_lockscreen, this)
        closeButton = findViewById(R.id.cancel_button)
        turnOnButton = findViewById(R.id.turn_on_button)
    }
}

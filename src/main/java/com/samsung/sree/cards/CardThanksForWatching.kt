/*
 * A card view that inflates its layout once and caches a header, title, message and the donate and
 * watch-more buttons. Callers set the texts and click handlers, because the class does neither.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView

import androidx.annotation.Keep

import com.samsung.sree.R

class CardThanksForWatching @Keep @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    val header: TextView
    val title: TextView
    val message: TextView
    val donateButton: Button
    val watchMoreButton: Button

    init {
        inflate(context, R.layout.card_thanks_for_watching, this)
        header = findViewById(R.id.header)
        title = findViewById(R.id.title)
        message = findViewById(R.id.message)
        donateButton = findViewById(R.id.card_action_donate)
        watchMoreButton = findViewById(R.id.card_action_watch_more)
    }
}

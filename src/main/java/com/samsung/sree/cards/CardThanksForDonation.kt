/*
 * A two-button popup-style card that reuses the shared icon-header layout and exposes its title,
 * message and two action views for callers to fill. init hides the image, the third action and its
 * separator, and shows the separator between the first two actions so that exactly two buttons
 * appear.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.annotation.Keep

import com.samsung.sree.R

class CardThanksForDonation @Keep @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    val title: TextView
    val message: TextView
    val action1: TextView
    val action2: TextView

    init {
        inflate(context, R.layout.popup_icon_header, this)
        title = findViewById(R.id.card_title)
        message = findViewById(R.id.card_message)
        action1 = findViewById(R.id.card_action_a)
        action2 = findViewById(R.id.card_action_b)
        // These visibility changes run once, at construction, and are not undone anywhere in this
        // class.
        findViewById<View>(R.id.card_image).visibility = View.GONE
        findViewById<View>(R.id.card_action_c).visibility = View.GONE
        findViewById<View>(R.id.buttons_separator_b_c).visibility = View.GONE
        findViewById<View>(R.id.buttons_separator_a_b).visibility = View.VISIBLE
        action2.visibility = View.VISIBLE
    }
}

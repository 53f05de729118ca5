/*
 * Card view that inflates the download statistics layout and exposes five text views (date,
 * message, title, subtitle and an action label) for a caller to fill. It has no logic of its own.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.samsung.sree.R

@StabilityInferred(parameters = 0)
class CardDownloadStatistic @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    val actualizationDate: TextView
    val message: TextView
    val title: TextView
    val subtitle: TextView
    val actionCopy: TextView

    init {
        // Passing true for attachToRoot adds the inflated views under this card, which is what
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.card_download_stats, this, true)
        actualizationDate = findViewById<TextView>(R.id.actualization_date)
        message = findViewById<TextView>(R.id.message)
        title = findViewById<TextView>(R.id.title)
        subtitle = findViewById<TextView>(R.id.subtitle)
        actionCopy = findViewById<TextView>(R.id.card_action)
    }
}

/*
 * Card view that wraps a ComposeView from its layout and renders whatever composable
 * ComposeLambdaHolder holds when the card is constructed.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import com.samsung.sree.R
import app.cards.ComposeLambdaHolder

@StabilityInferred(parameters = 0)
class CardFilterInfo @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    val composeLayout: ComposeView

    init {
        View.inflate(context, R.layout.compose_view, this)
        composeLayout = findViewById<ComposeView>(R.id.card_layout)
        // The holder is read once, here. Content placed in it later does not reach this card, and
        // a value that is not a no-argument composable fails the cast with ClassCastException.
        composeLayout.setContent(ComposeLambdaHolder.content as @androidx.compose.runtime.Composable () -> Unit)
    }
}

/*
 * Wraps the subscription-benefits composable in a view. The constructor inflates a ComposeView
 * host and renders the content from adsFreeEnabledState. Toggle events are forwarded to
 * onCheckedChange.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import app.cards.CardSubscriptionBenefits as CardSubscriptionBenefitsContent
import kotlinx.coroutines.flow.MutableStateFlow

@StabilityInferred(parameters = 0)
class CardSubscriptionBenefits @JvmOverloads @Keep constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {
    /**
     * This is not Compose state. It is read when the content composes, so assign it before the
     * view is first attached, or the default no-op handler may stay in use.
     */
    var onCheckedChange: ((Boolean) -> Unit) = {}
    /**
     * Change its value to update the toggle; it starts as false. Reassigning the property to a new
     * flow does not trigger recomposition, so the old flow would keep being collected.
     */
    var adsFreeEnabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        inflate(context, com.samsung.sree.R.layout.compose_view, this)
        val composeView = findViewById<ComposeView>(com.samsung.sree.R.id.card_layout)
        composeView.setContent(content = {
            CardSubscriptionBenefitsContent(
                adsFreeEnabled = adsFreeEnabledState.collectAsState().value,
                onCheckedChange = onCheckedChange
            )
        })
    }
}

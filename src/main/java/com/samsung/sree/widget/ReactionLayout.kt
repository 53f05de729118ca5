/*
 * Hosts a Compose reaction bar for a card inside a classic view. setReactions shows the bar only
 * when there is a card id and the REACTIONS_ENABLED remote flag is on. showReactions hides the
 * view when there are no reactions and otherwise sets the Compose content. hideReactions both
 * hides the view and clears that content.
 */
package com.samsung.sree.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView

import com.samsung.sree.R

import app.cards.support.ReactionBarContent

import reactions.data.CardData

import app.settings.RemoteConfig

import com.samsung.sree.reactions.domain.model.Reaction as Event
import reactions.ui.ReactionTypes

typealias ActionCallback = () -> Unit

class ReactionLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    val reactionsView: ComposeView

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.reaction_layout, this)
        reactionsView = findViewById(R.id.reactions_compose_view)
    }

    fun showReactions(
        cardData: CardData?,
        onEvent: ((Event) -> Any?)?,
        hideAction: ActionCallback?
    ) {
        if (cardData == null || cardData.reactions.isEmpty()) {
            hideReactions()
            return
        }
        visibility = VISIBLE
        reactionsView.setContent {
            // The lambdas use safe calls, so null handlers become no-ops instead of being passed
            // on.
            ReactionBarContent(cardData, { onEvent?.invoke(it) }, { hideAction?.invoke() })()
        }
    }

    fun setReactions(
        cardId: String?,
        cardData: CardData?,
        hideAction: ActionCallback?,
        onEvent: ((Event) -> Any?)?
    ) {
        if (cardId == null) {
            hideReactions()
            return
        }
        // The reaction type list is read here; its value is not used.
        ReactionTypes.reactionTypes
        if (RemoteConfig.REACTIONS_ENABLED.boolean) {
            showReactions(cardData, onEvent, hideAction)
        } else {
            hideReactions()
        }
    }

    fun disposeReactions() {
        reactionsView.disposeComposition()
    }

    fun hideReactions() {
        visibility = GONE
        // Setting empty content drops the previous bar, so it is no longer composed while the view
        // is hidden.
        reactionsView.setContent {}
    }
}

/*
 * Turns one function object into seven behaviours, picked by caseIndex. The cases return a
 * captured layout, choose between a LiveData and a false fallback, schedule a feed refresh, store
 * and publish cards, look up art by key, hide the keyboard, or open the mediation debugger. The
 * caller must pair each index with a receiver of the type that case casts to.
 */
package app.content

import ads2.AppLovinProvider
import android.widget.FrameLayout
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.LiveData
import app.art.ArtRepository
import app.core4.LiveDataUtils
import app.feed.BaseFeedViewModel
import app.feed.CardFeedLiveData

/** Single function object whose behaviour is chosen by [caseIndex]; [receiver] is the captured value. */
class DispatchingLambda(val receiver: Any?, val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Each case casts p1 and receiver to the types that case expects, so a mismatched pairing
     * fails with ClassCastException; cases 2, 10, 15 and 18 ignore p1.
     */
    override fun invoke(p1: Any?): Any? {
        // An index not listed, such as 3, reaches the else branch and throws with the message
        // "kind 3".
        when (caseIndex) {
            2 -> {
                val layout = receiver as FrameLayout
                return layout
            }
            6 -> {
                val enabled = p1 as Boolean
                val live = receiver as LiveData<*>
                // With p1 true the captured LiveData itself is returned; with false the shared
                // LiveDataUtils.falseValue is returned instead.
                if (enabled) return live
                return LiveDataUtils.falseValue
            }
            10 -> {
                val viewModel = receiver as BaseFeedViewModel
                viewModel.scheduleRefresh()
                return kotlin.Unit
            }
            11 -> {
                val cards = p1 as List<Nothing>
                val feed = receiver as CardFeedLiveData
                // The full list is stored before pickVariants runs, so the feed keeps every card
                // while only the result of pickVariants with false is published.
                feed.cards = cards
                feed.publishCards(feed.pickVariants(cards, false))
                return kotlin.Unit
            }
            12 -> {
                val key = p1 as String
                val repository = receiver as ArtRepository
                return repository.observeArt(key)
            }
            15 -> {
                // The nullable cast accepts a null receiver, and in that case the branch only
                // returns Unit.
                val controller = receiver as SoftwareKeyboardController?
                if (controller != null) controller.hide()
                return kotlin.Unit
            }
            18 -> {
                val provider = receiver as AppLovinProvider
                val sdk = provider.sdk
                // The safe call skips the debugger when provider.sdk is null.
                sdk?.showMediationDebugger()
                return kotlin.Unit
            }
            else -> throw IllegalArgumentException("kind $caseIndex")
        }
    }
}

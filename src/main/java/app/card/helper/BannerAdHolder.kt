package app.card.helper

import com.samsung.sree.store.presentation.cards.CardStoreProductDetails

/**
 * Moves the ads-progress indicator of a product card to the end of the filled part of its bar, once the bar is laid
 * out: leftwards for right-to-left layouts (kind 0), rightwards otherwise.
 */
class BannerAdHolder(private val card: CardStoreProductDetails, private val kind: Int) : Runnable {
    override fun run() {
        val bar = card.progressBar
        val filled = if (bar.max > 0) bar.width * bar.progress / bar.max else 0
        card.progressIndicator.translationX = (if (kind == 0) -filled else filled).toFloat()
    }
}

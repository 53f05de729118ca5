package app.money

import android.animation.ObjectAnimator
import app.cards.support.FactCardView

/**
 * The fact card's scroll hint (kind 4, the only one built): while the card is shown and its body is taller than its
 * box, the body scrolls down a little and back, so the reader sees that it scrolls.
 */
class HintRunnable(val card: FactCardView, val kind: Int) : Runnable {
    override fun run() {
        if (!card.visible || !card.isBodyOverflowing) return
        val body = card.body
        val distance = body.lineHeight * 2
        ObjectAnimator.ofInt(body, "scrollY", body.scrollY, body.scrollY + distance, body.scrollY).setDuration(800L).start()
    }
}

/*
 * Feeds each frame of a float ValueAnimator to one of two targets chosen by method. Method 0
 * rounds the value to cents, formats it in the record's currency and writes it into a thanks card
 * header. Any other method applies the value as elevation to the FlagDrawable in extra, and also
 * to the layout's w when that is a FlagDrawable.
 */
package app.cards

import android.animation.ValueAnimator
import app.core4.CurrencyFormats
import app.errors.ErrorUtils
import app.flags.FlagDrawable
import com.google.android.material.appbar.AppBarLayout
import com.samsung.sree.cards.CardThanksForWatching
import com.samsung.sree.db.DonationRecord

class AnimationUpdater(val method: Int, val target: Any?, val extra: Any?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (method) {
            0 -> {
                val value = animation.animatedValue as Float
                // The currency code is taken from the record's name field on every frame, not
                // once.
                val formatDollars = CurrencyFormats.formatCurrency(CurrencyFormats.roundToCents(value), (target as DonationRecord).name, false)
                (extra as CardThanksForWatching).header.text = formatDollars
            }
            else -> {
                val layout = target as AppBarLayout
                val value = animation.animatedValue as Float
                (extra as FlagDrawable).setElevation(value)
                val overlay = layout.w
                if (overlay is FlagDrawable) {
                    overlay.setElevation(value)
                }
                val iterator = layout.s.iterator()
                if (iterator.hasNext()) {
                    throw ErrorUtils.unexpectedElement(iterator)
                }
            }
        }
    }

}

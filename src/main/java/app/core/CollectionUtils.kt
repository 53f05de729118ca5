package app.core

import com.samsung.sree.R

/** Picks what the donation sheets show for a donation count. */
object CollectionUtils {
    /** The emoji of the donation sheet; the app has one donation emoji, so every count gets it. */
    fun forDonationCount(count: Int): Int = R.drawable.emoji_hug_money
}

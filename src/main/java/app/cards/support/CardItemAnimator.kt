/*
 * Lets change animations for ad, web post, stats, donation and story card views run on their
 * existing holder instead of a second one.
 */
package app.cards.support

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.samsung.sree.ads.presentation.widget.AdCarouselContainer
import com.samsung.sree.ads.presentation.widget.AdContainer
import com.samsung.sree.widget.AdNewContainer
import com.samsung.sree.cards.CardDonateStats
import com.samsung.sree.cards.CardPostWeb
import com.samsung.sree.stats.presentation.cards.global.CardStatsCarousel
import com.samsung.sree.topic_landing.presentation.cards.CardStory

class CardItemAnimator : DefaultItemAnimator() {

    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder
    ): Boolean =
        when (viewHolder.itemView) {
            is AdCarouselContainer,
            is AdContainer,
            is AdNewContainer,
            is CardPostWeb,
            is CardStatsCarousel,
            is CardDonateStats,
            is CardStory -> true

            else -> {
                // All other views keep DefaultItemAnimator's rule, which may create a fresh holder
                // and cross-fade the old and new views.
                super.canReuseUpdatedViewHolder(viewHolder)
            }
        }
}

package ads

import ads.model.FeedTab
import androidx.lifecycle.LiveData
import app.art3.AdSlotInjector

/**
 * The app's ads: the config from the server, the ad holders of the feeds and the earnings of
 * watched videos. The one instance is made by the DI graph and kept by the application.
 */
interface AdsRepository {
    /**
     * The earnings of the rewarded videos watched since the last reset (what the thanks-for-watching card and dialog
     * show), -1 before the first video.
     */
    val lastUpdateTime: LiveData<Long>

    /** True when no ad can be shown: ads are switched off or the config names no placement. */
    fun hasNoAds(): Boolean

    fun resetEarnings()

    /** The ad holder of one feed; the first reservedCount cards are kept free of ads. */
    fun createAdHolder(feedTab: FeedTab, reservedCount: Int): AdSlotInjector
}

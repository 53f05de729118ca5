package adwall

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import ads.AdsRepository
import ads.AdsRepositoryImpl
import ads.model.FeedTab
import app.art.ArtRepository
import app.dispatch2.WallpaperRepository
import app.donations.StatusCallback
import app.feed.BaseFeedViewModel
import app.post.PostRepository
import app.stats.click.DonationStatsLiveData
import com.samsung.sree.db.Screen

/**
 * The ad wall's feed: its posts and ad slots (load), the screen's wallpaper campaign (setScreen with the art and
 * wallpaper repositories that AdWallActivity reads as cardTypes and cardListener), and the stats card that the
 * activity swaps between carousel and single card by its column count.
 */
class AdWallViewModel(
    private val postRepository: PostRepository,
    application: Application,
    savedState: SavedStateHandle,
    @JvmField val cardTypes: ArtRepository,
    @JvmField val cardListener: WallpaperRepository,
    private val adsRepository: AdsRepository,
    statusCallback: StatusCallback,
) : BaseFeedViewModel(savedState) {
    @JvmField val showProgress = MutableLiveData(false)
    @JvmField var statsLiveData: DonationStatsLiveData? = null
    @JvmField var isSingleColumn = false

    fun load() {
        setPostSource(postRepository.getScreenPosts(Screen.ADWALL))
        adSlotter = (adsRepository as AdsRepositoryImpl).createAdHolder(FeedTab.ADWALL, 0)
    }
}

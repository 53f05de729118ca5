/*
 * Holds the lockscreen's views, all passed in through the constructor, so screen code reads fields
 * instead of looking up ids. The one exception is the ad view, which is looked up on each access.
 * leftButton and rightButton are also exposed to Java as plain fields through @JvmField.
 */
package bindings

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.samsung.sree.R
import com.samsung.sree.ads.presentation.widget.AdCarouselContainer
import com.samsung.sree.lockscreen.presentation.base.BannerContainer
import com.samsung.sree.lockscreen.presentation.base.ChargescreenBannerCarousel
import com.samsung.sree.lockscreen.presentation.base.NotificationRow
import com.samsung.sree.lockscreen.presentation.base.Shortcut

/**
 * Views of lockscreen_activity_base. The wallpaper goes into full_container (wallpaperContainer),
 * the art card into shell_container (artContainer).
 */
class LockscreenBaseBinding(
    private val rootView: FrameLayout,
    val adCarouselContainer: AdCarouselContainer,
    val adContainer: FrameLayout,
    val bottomMsg: TextView,
    val bannerCarousel: ChargescreenBannerCarousel,
    val cueContainer: FrameLayout,
    val date: TextClock,
    val earningsCounter: TextView,
    val earningsImage: ImageView,
    val enablePermission: TextView,
    val wallpaperContainer: FrameLayout,
    @JvmField val leftButton: Shortcut,
    val notificationRow: NotificationRow,
    @JvmField val rightButton: Shortcut,
    val rootLayout: FrameLayout,
    val screenContent: LinearLayout,
    val artContainer: FrameLayout,
    val time: TextClock,
    val unlockArea: LinearLayout,
) : ViewBinding {
    /**
     * Returns the same rootView every time. The adView getter searches under this root on each
     * read and does not cache the result.
     */
    override fun getRoot(): FrameLayout = rootView

    /** The screen's native ad view (id ad_view), in a layout that has one. */
    val adView: BannerContainer get() = rootView.findViewById(R.id.ad_view)
}

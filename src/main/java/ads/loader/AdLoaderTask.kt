package ads.loader

import ads.AdsRepositoryImpl
import ads.model.AdPlacementSpec
import ads.model.AdSlot
import ads.model.NativeAdSlot
import ads.model.ViewableAdSlot
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.art2.ArtConfig

/**
 * One ad of one network, loaded for one placement. adId is the network's unit id; the subclasses
 * hold the network's ad object and show it.
 */
abstract class AdLoaderTask(
    placementId: String,
    @JvmField val location: AdPlacementSpec,
    @JvmField val repository: AdsRepositoryImpl?,
) : AdSlot {
    val adId = placementId
    val instanceId get() = adId

    /** The placements this ad was loaded for. */
    val adName = arrayListOf(location.name)

    /** Set once the network has delivered the ad. */
    var fetched = false

    /** Set once a screen or container has taken the ad to show it. */
    var used = false

    open val networkName: String = ""

    open fun getProvider(): String = networkName

    open fun getProviderName(): String = getProvider()

    fun getPlacementId() = adId

    override fun getId() = adId

    override fun getLocation() = location

    override fun getPlacement() = location.name

    fun prepareAd() {
        fetched = true
    }

    fun finishLoad() = prepareAd()

    fun onFetched() = prepareAd()

    fun onLoaded() = prepareAd()

    fun prepare() {
        used = true
    }

    fun activate() = prepare()

    fun complete() = prepare()

    fun load() = prepare()

    /** Releases the network's ad object. */
    open fun destroy() {}

    fun cancel() = destroy()

    fun release() = destroy()
}

/** A full-screen ad: kind 0 interstitial or app-open, 1 rewarded video. */
abstract class VideoAd(placementId: String, location: AdPlacementSpec, repository: AdsRepositoryImpl?, kind: Int) :
    AdLoaderTask(placementId, location, repository) {
    var adListener: Any? = null
    var adEventListener: (() -> Unit)? = null

    /** Runs when the ad is closed; by default it tells adEventListener. */
    var onDismissed: (() -> Unit)? = { adEventListener?.invoke() }
    var viewContainer: Any? = null

    /** The screen that showed the ad, for the reports. */
    var screenName: String? = null

    open fun show(activity: Activity) = showAd(activity)

    open fun showAd(activity: Activity) {}

    open fun clearAd() {}

    /** The ad was closed: onDismissed hears it once. */
    fun onClosed() {
        val dismissed = onDismissed
        onDismissed = null
        dismissed?.invoke()
    }
}

/** A banner: the network's view is shown as it is. */
abstract class BannerAd(placementId: String, location: AdPlacementSpec, repository: AdsRepositoryImpl?) :
    AdLoaderTask(placementId, location, repository), ViewableAdSlot

/**
 * A native ad: it makes its view from the app's layouts. AdContainer adds up the time that its
 * view is on screen in attachedAt, detachedAt, visibleTime and hiddenTime.
 */
abstract class NativeAdBase(placementId: String, location: AdPlacementSpec, repository: AdsRepositoryImpl?) :
    AdLoaderTask(placementId, location, repository), NativeAdSlot {
    @JvmField
    var destroyed = false
    @JvmField
    var attachedAt = 0L
    @JvmField
    var detachedAt = 0L
    @JvmField
    var visibleTime = 0L
    @JvmField
    var hiddenTime = 0L
    @JvmField
    var reported = false

    /** Hears the first click on the ad; clickHandled is set once it has. */
    var clickListener: ClickListener? = null
    var clickHandled = false
    val key get() = adId

    /** Opens the ad's links the way the screen that shows it wants (the charge screen unlocks first). */
    var opener: ArtConfig? = null

    abstract fun createView(parent: FrameLayout): View?

    abstract fun isSameAd(sggAd: NativeAdSlot): Boolean

    override fun inflateView(container: FrameLayout) = createView(container)

    override fun matches(otherSlot: NativeAdSlot) = isSameAd(otherSlot)

    override fun bindView(view: View) {
        used = true
    }

    fun registerView(view: View?) {
        if (view != null) bindView(view)
    }

    fun releaseView(view: View?) {
        used = false
    }

    fun interface ClickListener {
        fun onClick(ad: NativeAdSlot)
    }
}

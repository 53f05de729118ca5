/*
 * Runs the charging-time lock screen, which shows an art card in place of, or beside, rotating
 * banner ads. onCreate creates the view model and an ad loader and then calls onIdleStop.
 * onIdleStop picks a goal, recolors the background and decides whether ads must be restarted.
 * onCreate also observes changes to the art table. onIdleStop sets the idleStopped flag, and
 * onResume reads and clears it, so a resume right after an idle stop skips its own timed ad
 * reload. The delayed task posted on the main handler is cancelled in onDestroy, together with the
 * loader's pending requests and the banner.
 */
package com.samsung.sree.lockscreen.presentation

import ads.AdsLoader as AdManager
import ads.LockscreenContextWrapper
import analytics.AnalyticsManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.api.internal.LooperExecutor
import com.zalbenix.utils.AppConsumers
import com.samsung.sree.R
import com.samsung.sree.ads.AdType
import com.samsung.sree.analytics.Event
import com.samsung.sree.db.ArtType
import com.samsung.sree.lockscreen.presentation.base.BannerContainer
import app.settings.RemoteConfig
import app.core4.AppExecutors
import app.core4.AppUtils
import app.core4.NetworkUtils
import app.ui.binding.BannerBinding
import app.form2.DispatchFunction
import app.fre.ActivityContextListener as InjectingContextListener
import app.settings2.UriIntentHelper
import app.art.binding2.ChargescreenAdLoader
import app.art.binding2.ChargescreenBase
import app.art.binding2.ChargescreenTask
import app.art.binding2.ChargescreenUriOpener
import app.art.binding2.LockscreenArtViewModel
import app.mapping.toDbArt
import app.ui2.DispatchingObserver
import app.donations.ui.LambdaDispatcher as QueryCallable
import app.art.binding.LockScreenVisibilityPolicy as ScreenHelper
import sync.ArtSyncManager
import app.work.DispatchRunnable
import java.lang.ref.WeakReference

class ChargescreenActivity : ChargescreenBase() {
    lateinit var viewModel: LockscreenArtViewModel
    lateinit var adLoader: ChargescreenAdLoader
    var banner: BannerBinding? = null
    /**
     * Set by onIdleStop and cleared at the end of onResume; while true, onResume does not reload
     * ads.
     */
    var idleStopped = false
    /**
     * True from onResume until onPause.
     */
    var resumed = false
    /**
     * Posted with a 1000 ms delay on the main handler from onIdleStop and onResume, and cancelled
     * in onDestroy.
     */
    val task = ChargescreenTask(this, 0)

    init {
        injected = false
        addOnContextAvailableListener(InjectingContextListener(this, 19))
    }

    /** Whether the layout holds a native ad view (lockscreen_activity_base has none: viewable ads go to the banner). */
    fun hasNativeAdView() = binding.root.findViewById<View>(R.id.ad_view) != null

    override fun refreshContent() {
        // resync the arts when the last sync is older than five minutes
        if (ArtSyncManager.lastSyncTime + 300000L < System.currentTimeMillis()) {
            ArtSyncManager.sync()
        }
    }

    override fun getEarningsData(): LiveData<Any?> {
        return viewModel.userDataRepository.getEarningsData()
    }

    /**
     * Treats a drag point inside the current art card's on-screen bounds as a click on that card;
     * with no card or no root view nothing happens.
     */
    override fun onDrag(x: Float, y: Float) {
        val artUi = viewModel.currentArtUi
        if (artUi != null && artUi.rootView != null) {
            val r = Rect()
            // getGlobalVisibleRect fills r in screen coordinates. The test below is inclusive on
            // all four edges, so a point exactly on r.right still counts.
            viewModel.currentArtUi!!.rootView!!.getGlobalVisibleRect(r)
            if (x >= r.left && x <= r.right && y >= r.top && y <= r.bottom) {
                val currentArtUi = viewModel.currentArtUi
                var url: String? = null
                if (currentArtUi != null) {
                    val art = currentArtUi.data
                    // Only art whose family is "chargescreen_fallback" yields a URL. A null URL
                    // opens nothing.
                    if ("chargescreen_fallback" == art.family) {
                        url = com.bumptech.glide.d.m(this, art.toDbArt(), true).second as String?
                    }
                }
                if (url != null) {
                    openUrl(url)
                }
            }
        }
    }

    /**
     * Runs once from onCreate and again on each idle stop. It picks the next goal, tints the
     * carousel and background with that goal's color, and restarts ads when the ad window has
     * expired or the ad container is hidden.
     */
    override fun onIdleStop() {
        idleStopped = true
        if (ArtSyncManager.lastSyncTime + 300000L < System.currentTimeMillis()) {
            ArtSyncManager.sync()
        }
        val goalNo = viewModel.pickNextGoal()
        val app: Context = application
        val color = app.getColor(AppUtils.goalColorRes(goalNo))
        binding.bannerCarousel.setGoalNo(goalNo)
        binding.root.background = com.bumptech.glide.d.w(color)
        val adLoader = adLoader
        val currentTime = SystemClock.elapsedRealtime()
        // The ad window runs from adLoader.startTime for adLoader.timeout ms, both on the
        // elapsedRealtime clock. It is unaffected by wall-clock changes. For example, startTime
        // 10000 and timeout 30000 means ads are refreshed once uptime passes 40000 ms. Ads are
        // also refreshed whenever the ad container is no longer visible.
        if (adLoader.startTime + adLoader.timeout < currentTime || binding.adContainer.visibility != View.VISIBLE) {
            binding.bannerCarousel.clearAds()
            // With no network, or when the configured ad type is not BANNER_MEDIUM, the art card
            // is put on screen in place of ads; the delayed task is scheduled in both cases.
            if (!NetworkUtils.isNetworkConnected(this) || !isMediumBannerType()) {
                showBannerAd()
            }
            (AppExecutors.getInstance().mainHandler as LooperExecutor).executeDelayed(1000L, task)
        }
    }

    fun isMediumBannerType(): Boolean {
        return AdManager.settings.chargescreenAdType == AdType.BANNER_MEDIUM
    }

    /**
     * The click is logged every time, even for an empty URL. The VIEW intent is only built for a
     * non-empty URL, stored in pendingIntent and also handed to the unlock request.
     */
    fun openUrl(url: String) {
        AnalyticsManager.logEvent(Event.NAV_CHARGESCREEN_CLICKED, null)
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            pendingIntent = intent
            requestUnlock(
                DispatchRunnable(10, this, intent)
            )
        }
    }

    /**
     * Puts the current art card on screen and hides the ad container. An existing card for the
     * same art is only re-attached when the art container is empty. Otherwise a new card is
     * created, given a ChargescreenUriOpener and placed into the wallpaper and art containers.
     */
    fun showBannerAd() {
        // When no art is selected yet, pickNextGoal is called first; if currentArt is still null
        // afterwards, the screen is left unchanged.
        if (viewModel.currentArt == null) {
            viewModel.pickNextGoal()
        }
        val currentArt = viewModel.currentArt ?: return
        val currentArtUi = viewModel.currentArtUi
        // The comparison is by identity: the card is reused only when it was built for this exact
        // art object, not for an equal one.
        if (currentArtUi != null && currentArtUi.data === currentArt) {
            if (currentArtUi.rootView != null && binding.artContainer.childCount == 0) {
                binding.artContainer.addView(viewModel.currentArtUi!!.rootView)
            }
            return
        }
        // A new art UI gets a 1500 ms fade-in from alpha 0. The ad container is hidden and its
        // running animation cancelled.
        viewModel.currentArtUi = com.bumptech.glide.ArtCards.create(this, currentArt)
        if (viewModel.currentArtUi != null) {
            viewModel.currentArtUi!!.artConfig = ChargescreenUriOpener(this)
        }
        binding.artContainer.visibility = View.VISIBLE
        binding.adContainer.visibility = View.GONE
        binding.adContainer.animate().cancel()
        binding.artContainer.alpha = 0f
        binding.artContainer.animate().cancel()
        binding.artContainer.animate().alpha(1f).setDuration(1500L).start()
        if (viewModel.currentArtUi != null) {
            binding.wallpaperContainer.removeAllViews()
            if (viewModel.currentArtUi!!.contentView != null) {
                binding.wallpaperContainer.addView(viewModel.currentArtUi!!.contentView)
            }
            if (viewModel.currentArtUi!!.rootView != null) {
                binding.artContainer.removeAllViews()
                binding.artContainer.addView(viewModel.currentArtUi!!.rootView)
            }
            // A card created before the activity is resumed stays inactive until onResume
            // activates it.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                viewModel.currentArtUi!!.activate()
            }
        }
    }

    override fun getLayoutId(): Int {
        return 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(LockscreenArtViewModel::class.java)
        adLoader = ChargescreenAdLoader(
            AppConsumers(this, 4),
            WeakReference(this),
            ChargescreenTask(this, 1),
            viewModel.adRepository,
        )
        // Called only after viewModel and adLoader are assigned, because onIdleStop reads both.
        onIdleStop()

        // shrink the margins on shorter screens
        val config = resources.configuration
        // Example: a 360 x 640 dp screen gives a ratio of about 1.78, below 1.86, so the unlock
        // margin drops to a third. Its 640 dp height is also under 650, so the clock's top margin
        // becomes 0 and the unlock margin is divided by 5 again, ending at one fifteenth.
        val ratio = config.screenHeightDp.toFloat() / config.screenWidthDp.toFloat()
        if (ratio < 1.86f) {
            (findViewById<View>(R.id.unlock_area).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin /= 3
            }
        }
        if (config.screenHeightDp < 650) {
            (findViewById<View>(R.id.clock_area).layoutParams as? ViewGroup.MarginLayoutParams)
                ?.apply { topMargin = 0 }
            (findViewById<View>(R.id.unlock_area).layoutParams as? ViewGroup.MarginLayoutParams)
                ?.apply { bottomMargin /= 5 }
        }

        val artRepository = viewModel.artRepository
        val type = ArtType.TEXT
        // The LiveData re-runs its query whenever the "art" table is invalidated. Results pass
        // through two mapping steps before being observed for this activity's lifecycle.
        val data = artRepository.artDao.database.invalidationTracker
            .createLiveData(arrayOf("art"), false, QueryCallable(type, 27))
        data.map(androidx.work.impl.model.MapperDispatcher(13)).map(DispatchFunction(7, viewModel, this))
            .observe(this, DispatchingObserver(this, 11))
    }

    /**
     * Clears the carousel, releases and drops the banner, cancels the delayed task and every
     * pending loader request, then empties the ad layout.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.bannerCarousel.clearAds()
        banner?.let {
            (it.bannerContainer as BannerContainer).releaseAd()
            banner = null
        }
        (AppExecutors.getInstance().mainHandler as LooperExecutor).cancel(task)
        for (request in adLoader.tasks) {
            request.cancel()
        }
        binding.adCarouselContainer.adsLayout.removeAllViews()
    }

    override fun onPause() {
        super.onPause()
        viewModel.currentArtUi?.deactivate()
        resumed = false
        binding.bannerCarousel.visible = false
        // Paired with onResume, so the shared wrapper holds this activity from onResume until
        // onPause.
        LockscreenContextWrapper.getInstance().chargescreenActivity = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.currentArtUi?.activate()
        resumed = true
        // If any carousel container has no ad, the carousel is cleared and the delayed task is
        // scheduled once; the loop stops at the first empty container.
        if (binding.bannerCarousel.bannerContainers.isNotEmpty()) {
            for (bannerContainer in binding.bannerCarousel.bannerContainers) {
                if (bannerContainer.currentAd == null) {
                    binding.bannerCarousel.clearAds()
                    (AppExecutors.getInstance().mainHandler as LooperExecutor).executeDelayed(1000L, task)
                    break
                }
            }
        }

        // Impressions are tracked again on every resume, for each carousel container and for the
        // banner.
        val carousel = binding.bannerCarousel
        carousel.visible = true
        for (bannerContainer in carousel.bannerContainers) {
            bannerContainer.trackImpression()
        }

        if (banner != null) {
            (banner!!.bannerContainer as BannerContainer).trackImpression()
        }
        LockscreenContextWrapper.getInstance().chargescreenActivity = this
        val adLoader = adLoader
        val currentTime = SystemClock.elapsedRealtime()
        // Here the window length comes from RemoteConfig. Example: with startTime 10000 and a
        // configured timeout of 30000, a resume after uptime 40000 reloads ads, unless onIdleStop
        // ran since the last resume.
        if (RemoteConfig.CHARGESCREEN_AD_TIMEOUT_MS.getLong() + adLoader.startTime < currentTime && !idleStopped) {
            binding.bannerCarousel.clearAds()
            adLoader.loadAds(true)
        }
        // Reset so that a later resume without an idle stop in between may reload ads.
        idleStopped = false
    }

    override fun getUriIntentHelper(): UriIntentHelper {
        return viewModel.utilHelper
    }

    override fun getScreenHelper(): ScreenHelper? {
        // Returns null until onCreate has assigned viewModel, instead of throwing on the
        // uninitialized lateinit property.
        return if (::viewModel.isInitialized) viewModel.screenHelper else null
    }

    companion object {
        const val K: Int = 0
    }
}

/*
 * Shows a full-screen waiting screen with a spinning logo while it picks ad placements and loads
 * the first ad it can get, then shows that ad or switches to a "no ads" state. In onCreate a
 * coroutine tied to the activity's lifecycle calls resolveLocations, which tries intent extras
 * first, then the deep link path, then loadBestAds with a server-configured timeout. It then logs
 * analytics chosen by the "source" extra, calls loadFirstAd and branches on the AdFetchResult. The
 * request handle kept in adHandle is cancelled in onDestroy. start() writes the same extras that
 * resolveLocations later reads.
 */
package com.samsung.sree.ui

import adloading.AdPlacement
import adloading.AdRequestHandle
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.samsung.sree.AdsConfig
import com.samsung.sree.AppNavigator
import com.samsung.sree.BuildConfig
import com.samsung.sree.R
import com.samsung.sree.ads.AdType
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.ServerConfig
import app.core4.UriUtils
import app.core4.AppUtils
import drawing.Backgrounds
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import analytics.AnalyticsManager as Analytics

class AdLoadingActivity : BaseActivity() {

    /**
     * Coroutine started in onCreate; it runs in lifecycleScope, which cancels it when the activity
     * is destroyed.
     */
    private var adLoadingJob: Job? = null
    /**
     * Taken from the fetch result, then cancelled and cleared in onDestroy so a pending ad request
     * does not outlive the screen.
     */
    private var adHandle: AdRequestHandle? = null

    /**
     * These views are looked up in onCreate and then used by showNoAdsState, which lives in the
     * companion and reaches them through the activity.
     */
    lateinit var rootView: ViewGroup
    lateinit var titleView: TextView
    lateinit var messageView: TextView
    lateinit var logoView: ImageView
    lateinit var stopAdLoadingButton: ImageView
    lateinit var donateButton: Button
    lateinit var closeButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interstitial_loading)

        val goalColor = AppUtils.goalColor(this, AppUtils.currentGoal())
        rootView = findViewById(R.id.root)
        // The background is tinted with the color of the user's current goal.
        rootView.background = Backgrounds.create(goalColor)
        titleView = findViewById(R.id.title)
        messageView = findViewById(R.id.message)
        logoView = findViewById(R.id.logo)
        donateButton = findViewById(R.id.button_donate)
        closeButton = findViewById(R.id.button_close)

        // Turns through a full circle around the view's center (pivot 0.5, 0.5 relative to
        // itself). Each turn takes 3600 ms and it repeats until showNoAdsState clears the
        // animation.
        val logoAnimation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        logoAnimation.interpolator = LinearInterpolator()
        logoAnimation.duration = 3600
        logoAnimation.repeatCount = Animation.INFINITE
        logoView.startAnimation(logoAnimation)

        // Set by start(). The values "interstitial" and "rewarded" select the *_INAPP analytics
        // events tagged with the source; any other value, including null, logs the plain events.
        val adsLaunchedConut = intent.getStringExtra("source")

        adLoadingJob = lifecycleScope.launch {
            val locations = resolveLocations(this@AdLoadingActivity)
            // With no placements there is nothing to load, so the screen only forwards the deep
            // link target and closes. The check skips this when the activity is already going
            // away.
            if (locations.isNullOrEmpty()) {
                if (!isFinishing && !isDestroyed) {
                    openUriAndFinish()
                }
                return@launch
            }
            if (adsLaunchedConut == "interstitial" || adsLaunchedConut == "rewarded") {
                Analytics.logEvent(
                    Event.AD_LOADING_STARTED_INAPP, Bundle().apply {
                        putString(EventParam.adSource.name, adsLaunchedConut)
                    }
                )
            } else {
                Analytics.logEvent(Event.AD_LOADING_STARTED, null)
            }


            // The result is either Empty or Success, and it carries a handle either way.
            val result = loadFirstAd(locations, NoImpressionPolicy.FireAndForget)
            if (BuildConfig.DEBUG) {
                Toast.makeText(
                    this@AdLoadingActivity,
                    " AD Loading Result $result",
                    Toast.LENGTH_SHORT
                ).show()
            }

            // The handle is stored before the cancellation check, so onDestroy can still cancel
            // the request if the screen closed while loading.
            adHandle = result.handle
            // Throws if the job was cancelled, so no UI work runs on a destroyed activity.
            ensureActive()

            when (result) {
                is AdFetchResult.Empty -> {
                    if (adsLaunchedConut == "interstitial" || adsLaunchedConut == "rewarded") {
                        Analytics.logEvent(
                            Event.AD_LOADING_ERROR_INAPP,
                            Bundle().apply {
                                putString(EventParam.adSource.name, adsLaunchedConut)
                            }
                        )

                    } else {
                        Analytics.logEvent(Event.AD_LOADING_ERROR, null)
                    }
                    showNoAdsState(this@AdLoadingActivity)
                }
                is AdFetchResult.Success -> {
                    try {
                        if (adsLaunchedConut == "interstitial" || adsLaunchedConut == "rewarded") {
                            Analytics.logEvent(
                                Event.AD_LOADING_FINISHED_INAPP, Bundle().apply {
                                    putString(EventParam.adSource.name, adsLaunchedConut)
                                }
                            )
                        } else {
                            Analytics.logEvent(Event.AD_LOADING_FINISHED, null)
                        }

                        println("adsresult: " + result.ad.adType)
                        println("adsresult duration: " + SystemClock.elapsedRealtime())

                        // If the ad reports that it made no impression, the screen forwards to the
                        // deep link target and finishes instead of staying open.
                        result.ad.show(true, onNoImpression = { openUriAndFinish() })
                    } catch (cause: Exception) {
                        // CancellationException is an Exception, so this rethrows a cancellation
                        // instead of treating it as a failure to show the ad.
                        ensureActive()
                        if (BuildConfig.DEBUG) {
                            println("Failed to show ad: ${cause.message}")
                        }
                        if (adsLaunchedConut == "interstitial" || adsLaunchedConut == "rewarded") {
                            Analytics.logEvent(
                                Event.AD_LOADING_ERROR_INAPP, Bundle().apply {
                                    putString(EventParam.adSource.name, adsLaunchedConut)
                                }
                            )
                        } else {
                            Analytics.logEvent(Event.AD_LOADING_ERROR, null)
                        }
                        // A failure to show the ad ends in the same no-ads UI as an empty fetch
                        // result.
                        showNoAdsState(this@AdLoadingActivity)
                    }
                }
            }
        }

        stopAdLoadingButton = findViewById(R.id.close_button)
        stopAdLoadingButton.setOnClickListener(AdLoadingClickListener(this, 0))

        onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(this, 0)
        )
    }

    /**
     * Clearing the field after cancelling means the handle cannot be cancelled twice through this
     * reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        adHandle?.cancel()
        adHandle = null
    }

    /**
     * Hides the system bars in sticky immersive mode every time the screen comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        val flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.decorView.systemUiVisibility = flags
    }

    /**
     * Applies the same flags again whenever the window regains focus, for example after a dialog
     * or a swipe brought the bars back.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            val flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            window.decorView.systemUiVisibility = flags
        }
    }

    /**
     * Reads the "uri" query parameter of the launch deep link. For example, a link with uri=X
     * opens X through AppNavigator and then finishes; a missing or empty value only finishes.
     */
    fun openUriAndFinish() {
        intent.data?.getQueryParameter("uri")?.takeIf { it.isNotEmpty() }?.let {
            AppNavigator.openUri(this, it)
        }
        finish()
    }

    companion object {

        val adUri: Uri = UriUtils.build("ad")
        private val interstitialUri = UriUtils.build("interstitial")
        private val rewardedUri = UriUtils.build("rewarded")

        /**
         * Checks in this order. First, a non-empty "placement" extra whose "ad_type" names
         * REWARDED, INTERSTITIAL or APP_OPEN gives one placement, and any other type falls
         * through. Second, the deep link path "/interstitial" or "/rewarded" gives one fixed
         * placement. Third, loadBestAds supplies the list.
         */
        private suspend fun resolveLocations(activity: AdLoadingActivity): List<AdPlacement>? {
            val location = activity.intent.getStringExtra("placement")

            if (location != null && location.isNotEmpty()) {
                val type = activity.intent.getStringExtra("ad_type")

                // Matches the enum name written by start(). The result is null when the extra is
                // missing or names no constant.
                val placementType = com.samsung.sree.ads.AdType.values().firstOrNull {
                    it.name == type
                }
                if (placementType == com.samsung.sree.ads.AdType.REWARDED
                    || placementType == com.samsung.sree.ads.AdType.INTERSTITIAL
                    || placementType == com.samsung.sree.ads.AdType.APP_OPEN
                ) {
                    return listOf(
                        AdPlacement(
                            placement = location,
                            type = placementType
                        )
                    )
                }
            }

            val deepLink = activity.intent.data
            if (deepLink != null) {
                when (deepLink.path) {
                    "/interstitial" -> return listOf(AdPlacement.INTERSTITIAL)
                    "/rewarded" -> return listOf(AdPlacement.REWARDED)
                    "/ad" -> activity.loadBestAds()?.let { return it }
                }
            }
            return activity.loadBestAds()
        }

        /**
         * Switches the screen to the failure state with an animated layout change. It stops the
         * logo rotation, shows the sad face and the donate and close buttons, and hides the stop
         * button. It logs AD_LOADING_FAILED in addition to the error event the caller already
         * logged.
         */
        private fun showNoAdsState(activity: AdLoadingActivity) {
            TransitionManager.beginDelayedTransition(activity.rootView)
            activity.titleView.setText(R.string.no_ads_available)
            activity.messageView.setText(R.string.no_ads_message)
            activity.logoView.clearAnimation()
            activity.logoView.setImageResource(R.drawable.sad_face)

            activity.donateButton.run {
                visibility = if (AdsConfig.shouldHideDonate()) View.GONE else View.VISIBLE
                // Inside run, this refers to the donate Button, not the activity.
                setOnClickListener(ButtonClickListener(this, 0))
            }
            activity.closeButton.run {
                visibility = View.VISIBLE
                setOnClickListener(AdLoadingClickListener(activity, 1))
            }
            activity.stopAdLoadingButton.visibility = View.GONE
            Analytics.logEvent(Event.AD_LOADING_FAILED, null)
        }

        /**
         * The placement and the ad type's enum name go into extras so that resolveLocations can
         * rebuild the same AdPlacement.
         */
        fun start(context: Context, location: AdPlacement, source: String?) {
            val intent = Intent(context, AdLoadingActivity::class.java)
            intent.putExtra("placement", location.placement)
            intent.putExtra("ad_type", location.type.name)
            intent.putExtra("source", source)
            context.startActivity(
                intent
            )
        }
    }

    /**
     * Within the server-configured timeout in milliseconds, this asks the repository for its best
     * ad and puts it first, followed by REWARDED and INTERSTITIAL. distinctBy keeps the first
     * entry per placement. For example, if the best ad shares REWARDED's placement, the result is
     * [best, INTERSTITIAL]. With no best ad the result is [REWARDED, INTERSTITIAL].
     */
    suspend fun loadBestAds(): List<AdPlacement>? {
        return try {
            val timeout = ServerConfig.BEST_AD_TIMEOUT.getLong()
            withTimeout(timeout) {
                val best = com.samsung.sree.ads.AdsRepository.getInstance(this@AdLoadingActivity)
                    .getBestAd(this@AdLoadingActivity)
                buildList {
                    best?.let { load ->
                        add(AdPlacement(load.placement, load.adType))
                    }
                    addAll(
                        listOf(AdPlacement.REWARDED, AdPlacement.INTERSTITIAL)
                    )
                }.distinctBy { it.placement }
            }
        } catch (e: TimeoutCancellationException) {
            listOf(AdPlacement.REWARDED, AdPlacement.INTERSTITIAL)
        }
    }

}

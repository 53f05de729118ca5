package com.samsung.sree.ads.presentation.ui

import ads.AdsRepository
import ads.loader.VideoAd
import ads.model.AdPlacementSpec
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.activity.injection.InjectedActivity
import app.core4.UriUtils
import com.samsung.sree.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.adloading.AdLoadingClickListener
import ui.adloading.AdOrderCoroutine
import ui.adloading.ObserveLifecycleCoroutine
import ui.adloading.SupportButtonClickListener

/**
 * Full-screen loader of the "ad", "interstitial" and "rewarded" links: it shows the first
 * full-screen ad that loads and closes with it; with no ad it shows the no-ads state. Closing
 * follows the link's "uri".
 */
class AdLoadingActivity : InjectedActivity(9) {
    lateinit var loadingAdsRepository: AdsRepository
    lateinit var job: Job

    /** The ad on screen. */
    var subscription: VideoAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interstitial_loading)
        findViewById<View>(R.id.close_button).setOnClickListener(AdLoadingClickListener(this, AdLoadingClickListener.CANCEL))
        val screen = intent.data?.getQueryParameter("screen")
        job = lifecycleScope.launch { ObserveLifecycleCoroutine(this@AdLoadingActivity, screen).run() }
    }

    override fun onDestroy() {
        subscription?.destroy()
        subscription = null
        super.onDestroy()
    }

    /** Opens the link's non-empty "uri" parameter, if any, and finishes. */
    fun openUriAndFinish() {
        intent.data?.getQueryParameter("uri")?.takeIf { it.isNotEmpty() }?.let {
            SupportButtonClickListener.safeStartActivity(this, UriUtils.buildViewIntent(Uri.parse(it)))
        }
        finish()
    }

    companion object {
        @JvmField
        val AD_URI: Uri = UriUtils.buildGlobalGoalsUri("ad")

        @JvmField
        val DEEP_LINK: Uri = AD_URI

        /** The placements to try in order: the one that the link names, else the server's best first. */
        suspend fun resolveAdList(activity: AdLoadingActivity): List<AdPlacementSpec> =
            when (activity.intent.data?.path) {
                "/interstitial" -> listOf(AdPlacementSpec.adInterstitial1)
                "/rewarded" -> listOf(AdPlacementSpec.rewardedVideo)
                else -> AdOrderCoroutine(activity).run()
            }

        /** Stops the spinner and says that no ad is available, with a way to donate and to close. */
        fun showNoAdsAvailable(activity: AdLoadingActivity) {
            activity.findViewById<TextView>(R.id.title).setText(R.string.no_ads_available)
            activity.findViewById<TextView>(R.id.message).setText(R.string.no_ads_message)
            activity.findViewById<ImageView>(R.id.logo).clearAnimation()
            activity.findViewById<View>(R.id.close_button).visibility = View.GONE
            activity.findViewById<Button>(R.id.button_donate).run {
                visibility = View.VISIBLE
                setOnClickListener(SupportButtonClickListener(this, SupportButtonClickListener.SUPPORT))
            }
            activity.findViewById<Button>(R.id.button_close).run {
                visibility = View.VISIBLE
                setOnClickListener(AdLoadingClickListener(activity, 1))
            }
        }
    }
}

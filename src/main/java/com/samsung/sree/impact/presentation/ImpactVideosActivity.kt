/*
 * Hosts the Compose video player screen that the player deep link opens, and measures its data
 * use. On first creation it copies the link's query parameters into the view model, starts loading
 * player ads and logs an entry event. It also stores the app's received-byte count as a baseline,
 * which survives recreation through the saved state. Each pause refreshes the bytes received since
 * that baseline, and destruction reports that figure together with the media cache's read total.
 */
package com.samsung.sree.impact.presentation

import android.net.TrafficStats
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsManager
import app.activity.injection.InjectedActivity
import app.core4.MediaCacheConfig
import app.core4.UriUtils
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import kotlinx.coroutines.launch
import impact.video.ImpactVideosContent
import impact.video.ImpactVideosViewModel
import impact.video.PlayerAdsLoader

class ImpactVideosActivity : InjectedActivity(1) {

    companion object {
        private val PLAYER_URI: Uri = UriUtils.buildGlobalGoalsUri("player")
    }

    private var startRxBytes = 0L
    private var networkRxBytes = 0L

    val viewModel by viewModels<ImpactVideosViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Query parameters are read only on first creation; on recreation only the byte baseline
        // is restored from the bundle.
        if (savedInstanceState == null) {
            if (UriUtils.isSameUri(PLAYER_URI, intent.data)) {
                // A missing or non-numeric value becomes null, e.g. startingVideo=abc gives null.
                val startingVideo = intent.data!!.getQueryParameter("startingVideo")?.toIntOrNull()
                viewModel.params["startingVideo"] = startingVideo
                viewModel.params["tags"] = intent.data!!.getQueryParameter("tags")
                viewModel.params["playlist"] = intent.data!!.getQueryParameter("playlist")?.toIntOrNull()
                viewModel.params["order"] = intent.data!!.getQueryParameter("order")

                // Ad loading runs in the lifecycle scope, so it is cancelled if the activity is
                // destroyed first.
                lifecycleScope.launch {
                    PlayerAdsLoader(this@ImpactVideosActivity).load()
                }

                AnalyticsManager.logEvent(
                    Event.PLAYER_SCREEN_ENTRY,
                    Bundle().apply {
                        putString(EventParam.ID.name, startingVideo?.toString())
                    }
                )

                // Baseline of bytes received by this app's UID; if the URI does not match, it
                // stays 0.
                startRxBytes = TrafficStats.getUidRxBytes(applicationInfo.uid);
            }
        } else {
            startRxBytes = savedInstanceState.getLong("startRxBytes")
        }

        setContent {
            ImpactVideosContent(this).Content()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("startRxBytes", startRxBytes)
    }

    override fun onDestroy() {
        super.onDestroy()

        val mediaSourceFactory = MediaCacheConfig.mediaSourceFactory
        AnalyticsManager.logEvent(
            Event.PLAYER_SCREEN_DATA_USAGE,
            Bundle().apply {
                putDouble(
                    EventParam.NETWORK_USAGE.name,
                    MediaCacheConfig.bytesToMegabytes(networkRxBytes)
                )
                // The cache total is read and then reset to zero, so the next player session
                // counts from zero.
                val usage = MediaCacheConfig.totalBytesRead
                MediaCacheConfig.totalBytesRead = 0L
                putDouble(
                    EventParam.CACHE_USAGE.name,
                    MediaCacheConfig.bytesToMegabytes(usage)
                )
            },
        )
    }

    override fun onPause() {
        super.onPause()

        // Bytes received since the baseline, e.g. 35,000,000 now minus 10,000,000 at start gives
        // 25,000,000; it is taken on each pause so that onDestroy reports the latest value.
        networkRxBytes = TrafficStats.getUidRxBytes(applicationInfo.uid) - startRxBytes
    }
}

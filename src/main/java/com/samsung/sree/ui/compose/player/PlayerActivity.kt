/*
 * Opens the player screen, reads optional query parameters from a deep-link intent to tell the
 * activity's view model what to load, and records screen-entry and data-usage analytics. Only on a
 * fresh launch (no saved state) does it load the view model and seed its mute flag and volume from
 * the music stream. On every creation it records the app's received-byte count and registers a
 * volume-change receiver before setting the Compose content. onPause turns the byte count into
 * networkUsageBytes, and onDestroy unregisters the receiver and reports that figure with the
 * shared media cache counter, which it then resets to zero.
 */
package com.samsung.sree.ui.compose.player

import android.content.IntentFilter
import android.media.AudioManager
import android.net.TrafficStats
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.AdManager
import com.samsung.sree.ui.BaseActivity
import app.core4.UriUtils
import media.MediaCache
import presentation.PlayerViewModel
import receivers.VolumeChangeReceiver
import tracking.Analytics

/**
 * Dedicated activity for the player screen.
 *
 * Accepts an optional deep-link URI matching [playerUri] with any of the following query params:
 * - `startingVideo` — ID of the video to start at
 * - `tags`
 * - `playlist` — playlist id
 * - `order` — play order
 */
class PlayerActivity : BaseActivity() {

    /**
     * Scoped to this activity's view model store, so it outlives configuration changes; that is
     * why onCreate loads it only when there is no saved state.
     */
    private val viewModelLazy = ViewModelLazy(
        PlayerViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )

    private val audioManagerLazy = lazy {
        getSystemService(AUDIO_SERVICE) as AudioManager
    }

    private lateinit var volumeChangeReceiver: VolumeChangeReceiver
    /**
     * Received-byte count for this app's uid at creation, used as the baseline for
     * networkUsageBytes.
     */
    private var rxBytesAtStart = 0L
    /**
     * Updated on each pause and read in onDestroy, so the report covers traffic up to the last
     * pause.
     */
    private var networkUsageBytes = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the retained view model already holds its data and volume, so loading
        // and the entry event happen once per launch.
        if (savedInstanceState == null) {
            // Any URI that doesn't match playerUri takes the else branch and loads with all nulls.
            if (UriUtils.matches(playerUri, intent.data)) {
                // toIntOrNull maps a missing or non-numeric value to null; for example
                // startingVideo=42 gives 42 and startingVideo=abc gives null.
                val startingVideoId = intent.data!!.getQueryParameter("startingVideo")
                    ?.toIntOrNull()
                val tags = intent.data!!.getQueryParameter("tags")
                val playlistId = intent.data!!.getQueryParameter("playlist")?.toIntOrNull()
                val order = intent.data!!.getQueryParameter("order")
                getViewModel().load(startingVideoId, tags, playlistId, order)
                val eventBundle = Bundle()
                // startingVideoId is nullable, so a missing ID is logged as the text "null".
                eventBundle.putString(EventParam.ID.name, startingVideoId.toString())
                Analytics.track(Event.PLAYER_SCREEN_ENTRY, eventBundle)
            } else {
                getViewModel().load(null, null, null, null)
                Analytics.track(Event.PLAYER_SCREEN_ENTRY, null)
            }
            // Muted exactly when the music stream volume is 0; the same reading is stored as
            // mVolume.
            getViewModel().setMuted(audioManagerLazy.value.getStreamVolume(AudioManager.STREAM_MUSIC) == 0)
            getViewModel().mVolume = audioManagerLazy.value.getStreamVolume(AudioManager.STREAM_MUSIC)
        }

        // Taken on every creation, so the baseline restarts when the activity is recreated.
        rxBytesAtStart = TrafficStats.getUidRxBytes(applicationInfo.uid)

        volumeChangeReceiver = VolumeChangeReceiver(this, 13)
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(volumeChangeReceiver, intentFilter)

        setContent { PlayerContent(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(volumeChangeReceiver)
        val eventBundle = Bundle()
        // Both byte counts go through MediaCache.convertBytes before being logged as doubles.
        eventBundle.putDouble(EventParam.NETWORK_USAGE.name, MediaCache.convertBytes(networkUsageBytes))
        eventBundle.putDouble(
            EventParam.CACHE_USAGE.name,
            MediaCache.convertBytes(MediaCache.cacheUsageBytes.also { MediaCache.cacheUsageBytes = 0L }),
        )
        Analytics.track(Event.PLAYER_SCREEN_DATA_USAGE, eventBundle)
    }

    override fun onPause() {
        super.onPause()
        val rxBytes = TrafficStats.getUidRxBytes(applicationInfo.uid)
        // Always measured from the creation baseline, so the value is cumulative since onCreate
        // and not per pause.
        networkUsageBytes = rxBytes - rxBytesAtStart
        AdManager.getInstance().currentId.postValue(-1L)
    }

    fun getViewModel() = viewModelLazy.value

    companion object {
        /**
         * The URI that deep links are compared against in onCreate.
         */
        val playerUri: Uri = UriUtils.build("player")
    }
}

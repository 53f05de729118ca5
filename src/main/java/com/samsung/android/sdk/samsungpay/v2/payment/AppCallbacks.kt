package com.samsung.android.sdk.samsungpay.v2.payment

import ads.LoadProviderJob
import ads.google.GoogleRewardedVideo
import android.widget.CompoundButton
import app.cards.support.ToggleFilter
import app.di.PrefKey
import com.samsung.sree.widget.ToggleButton
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity
import com.samsung.sree.server.ServerResponseHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import support.DimmerListener

/**
 * App callbacks merged into one class; kind picks the body.
 */
class AppCallbacks(val first: Any?, val kind: Int) : OnUserEarnedRewardListener, ToggleFilter, DimmerListener, OnCompleteListener<String> {
    override fun onUserEarnedReward(reward: RewardItem) {
        when (kind) {
            29 -> {
                // GoogleRewardedVideo.showAd: the video was watched to its reward, so it is reported to the server,
                // which answers with the earnings it raised
                val video = first as GoogleRewardedVideo
                val repository = video.repository ?: return
                CoroutineScope(ServerResponseHandler.logger).launch { LoadProviderJob(repository, video).run() }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    // Asked before the button flips, so the new state is the opposite of isChecked.
    override fun onToggled(toggleButton: ToggleButton): Boolean {
        when (kind) {
            // SettingsList.addSwitch: hands the change on to the plain checked-change listener
            19 -> (first as CompoundButton.OnCheckedChangeListener?)?.onCheckedChanged(toggleButton, !toggleButton.isChecked)
            // SettingsFragment's ads switch, checked while ads are off: the new state turns ads on or off
            20 -> PrefKey.ADS_ENABLED.setBoolean(toggleButton.isChecked)
            else -> throw IllegalArgumentException("kind $kind")
        }
        return true
    }

    // SettingsDebugActivity: the messaging token, shown as a row whose text can be selected and copied
    override fun onComplete(task: Task<String>) {
        when (kind) {
            21 -> if (task.isSuccessful) (first as SettingsDebugActivity).infoList?.addRow("FCM token", task.result, null, "Other", true)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

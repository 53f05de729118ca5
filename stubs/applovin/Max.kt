/*
 * Stand-in for AppLovin MAX, an ad network that can't be had: only the members that the app calls. A load answers
 * on the main looper with a placeholder ad (an empty unit id fails with code 204, no fill); a banner shows the word
 * "Ad", a full-screen ad a dialog with a close button, and each shown ad reports that it was displayed. A rewarded
 * ad rewards the user when its placeholder is closed. Extra parameters are kept and not read.
 */
package com.applovin.mediation

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

interface MaxAd {
    val adUnitId: String
    val networkName: String
    val creativeId: String?
}

class MaxError(val code: Int, val message: String)

class MaxReward(val label: String, val amount: Int)

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxAdViewAdListener : MaxAdListener

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}

internal class PlaceholderMaxAd(override val adUnitId: String, serial: Int) : MaxAd {
    override val networkName = "AppLovin"
    override val creativeId = "$adUnitId-$serial"
}

/** Loads of one unit: each gives a new placeholder ad, or a no-fill error for an empty unit id. */
internal class MaxLoader(private val adUnitId: String) {
    private var serial = 0
    var loaded: MaxAd? = null
    val extras = HashMap<String, Any?>()

    fun load(listener: MaxAdListener?) {
        Handler(Looper.getMainLooper()).post {
            if (adUnitId.isEmpty()) {
                listener?.onAdLoadFailed(adUnitId, MaxError(204, "No fill"))
            } else {
                val ad = PlaceholderMaxAd(adUnitId, ++serial)
                loaded = ad
                listener?.onAdLoaded(ad)
            }
        }
    }

    /** Shows the loaded ad as a full-screen placeholder; closing it hides the ad. */
    fun show(activity: Activity, listener: MaxAdListener?, onClose: (MaxAd) -> Unit = {}) {
        val ad = loaded ?: return
        loaded = null
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val layout = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER }
        layout.addView(TextView(activity).apply { text = "Ad"; setTextColor(Color.WHITE); textSize = 32f })
        layout.addView(Button(activity).apply { text = "Close"; setOnClickListener { dialog.dismiss() } })
        dialog.setContentView(layout)
        dialog.setOnDismissListener {
            onClose(ad)
            listener?.onAdHidden(ad)
        }
        dialog.show()
        listener?.onAdDisplayed(ad)
    }
}

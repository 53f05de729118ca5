package com.google.android.gms.internal.ads

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.samsung.sree.ui.WebviewActivity

/**
 * The chrome client of an app web view; kind 1, the one kind its caller makes, is WebviewActivity's: the page's load
 * progress moves the screen's progress bar, which stays shown until the page is complete.
 */
class ProgressChromeClient(private val activity: WebviewActivity, private val kind: Int) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        activity.progress.progress = newProgress
        activity.progress.visibility = if (newProgress < 100) View.VISIBLE else View.INVISIBLE
    }
}

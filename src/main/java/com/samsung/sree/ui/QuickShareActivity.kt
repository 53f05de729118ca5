/*
 * Turns a quickshare deep link into the system share chooser. onCreate accepts only QUICKSHARE_URI
 * with type=image and a uri parameter under shareContentUri, and it builds an image send intent
 * carrying the optional text. Otherwise it finishes. onResume then opens the chooser and closes
 * the activity.
 */
package com.samsung.sree.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core4.UriUtils.buildGlobalGoalsUri
import utils.createImageSendIntent
import app.core4.UriUtils.isSameUri
import utils.shareContentUri

class QuickShareActivity : AppCompatActivity() {
    var shareIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (isSameUri(QUICKSHARE_URI, uri)) {
            if ("image" == uri!!.getQueryParameter("type")) {
                val resourceUri: String? = uri.getQueryParameter("uri")
                // The prefix check limits sharing to content under shareContentUri; any other uri
                // leaves shareIntent null, and the activity finishes.
                if (resourceUri != null && resourceUri.startsWith(shareContentUri.toString())) {
                    val message: String? = uri.getQueryParameter("text")
                    shareIntent = createImageSendIntent(Uri.parse(resourceUri), message)
                }
            }
        }
        if (null == shareIntent) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launchWhenResumed {
            startActivity(Intent.createChooser(shareIntent, null))
            finish()
        }
    }

    companion object {
        val QUICKSHARE_URI: Uri = buildGlobalGoalsUri("quickshare")
    }
}

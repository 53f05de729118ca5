/*
 * Small helper that always reports itself enabled and builds a view intent for a URI.
 */
package app.settings2

import android.content.Intent
import android.net.Uri
import app.core4.UriUtils

class UriIntentHelper {

    fun isEnabled(): Boolean {
        return true
    }

    fun createViewIntent(uri: Uri): Intent {
        return UriUtils.buildViewIntent(uri)
    }
}

package app.link

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.core4.UriUtils
import android.util.Log

/** The app's default [Navigation]: links of this app open their screen in this package, others go to the browser. */
object LinkOpener : Navigation {
    override fun openUrl(context: Context, url: String) {
        val uri = Uri.parse(url)
        val intent = if (UriUtils.isBaseUrl(url)) UriUtils.buildViewIntent(uri) else Intent(Intent.ACTION_VIEW, uri)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e("LinkOpener", "No activity for $url")
        }
    }
}

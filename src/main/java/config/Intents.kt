package config

import android.content.Intent
import android.net.Uri
import q5.AppContextHolder

/** Where the gift page sends the user for more gifts: the app's page in the store app, else the store's web page. */
object Intents {
    private val packageName: String get() = AppContextHolder.INSTANCE.context.packageName

    fun primaryIntent(): Intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))

    fun fallbackIntent(): Intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
}

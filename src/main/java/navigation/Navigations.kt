package navigation

import android.content.Context
import app.link.LinkOpener
import app.link.Navigation

/** Navigations of screens that follow links like the rest of the app. */
enum class Navigations : Navigation {
    UPDATES,
    UP;

    override fun openUrl(context: Context, url: String) = LinkOpener.openUrl(context, url)
}

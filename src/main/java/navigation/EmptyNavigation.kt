package navigation

import android.content.Context
import app.link.Navigation

/** The navigation of a view that no screen hosts: links open nothing. */
object EmptyNavigation : Navigation {
    override fun openUrl(context: Context, url: String) {}
}

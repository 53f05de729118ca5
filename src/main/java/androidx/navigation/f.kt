package androidx.navigation

import android.view.View
import app.cards.CardBinding
import app.cards.CardBinder2
import app.core4.UriUtils
import com.samsung.sree.settings.SettingsActivity
import com.samsung.sree.settings.SettingsLauncher

/**
 * Click actions of the card binders, selected by [kind]: 23 opens the enhanced-ads settings, 24 the
 * donation history, 25 to 27 the how-to-use screen, 28 the store tab. The click is logged under the
 * opened path.
 */
class f(val binder: CardBinding<*, *>, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 23) {
            SettingsLauncher.open(view.context, SettingsActivity.Screen.ENHANCED_ADS, true)
            return
        }
        val path = when (kind) {
            24 -> "history"
            28 -> "store"
            else -> "how_to_use"
        }
        binder.sendClickAnalytics(path, null)
        CardBinder2.startActivitySafely(view.context, UriUtils.buildViewIntent(UriUtils.buildUri(path)))
    }
}

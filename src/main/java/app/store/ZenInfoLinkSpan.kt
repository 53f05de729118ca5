/*
 * Clickable text span that, when tapped, opens the money stats dialog with the URL and title it
 * was built with.
 */
package app.store

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View

import app.cards.support.AlertDialogUtils

class ZenInfoLinkSpan(private val context: Context, private val url: String?, private val title: String?) : ClickableSpan() {
    override fun onClick(view: View) {
        AlertDialogUtils.showMoneyStatsDialog(context, url, title, "")
    }
}

/*
 * Routes a view's click by the which code, casting receiver to the type that code expects: a
 * screen state's own onClick, an art page's link opened through its art config, the donate page
 * started from an ad container's context, an expandable container's toggle, or static handlers
 * that take the receiver and the clicked view. A code with no branch does nothing, and a receiver
 * of another type throws on its cast.
 */
package app.cards

import android.view.View
import app.art.binding2.PageData
import app.core4.UriUtils
import app.lazy.keys.ScreenState
import app.runnables.ViewRunnable
import com.chartboost.sdk.impl.g9_2
import com.chartboost.sdk.impl.ql_2
import com.google.android.material.chip.SeslExpandableContainer
import com.paypal.pyplcheckout.ui.feature.transactioninfo.customviews.PYPLTransactionDetailsView
import com.samsung.sree.ads.presentation.widget.AdNewContainer
import com.samsung.sree.widget.AvatarProvider
import app.cards.ActionClickListener.Companion.startActivityFromContext

/**
 * The kinds of ActionClickListener that no file builds (14, 19, 22 and 27, whose members are not in the tree; 21, 24,
 * 25 and 26, library code of PayPal, One UI and an ad SDK), moved here unchanged; this file stays out of the build
 * (README).
 */
class ActionClickListener_Libraries(val receiver: Any?, val which: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (which) {
            14 -> {
                receiver as ScreenState
                receiver.onClick.invoke()
            }
            19 -> {
                receiver as PageData
                // Both !! throw when the page has no art UI or its art has no link, while a null
                // artConfig skips the open without an error.
                val artUi = receiver.artUi!!
                val uri = receiver.art.url!!
                artUi.artConfig?.openUri(uri)
            }
            21 -> {
                PYPLTransactionDetailsView.a(receiver as PYPLTransactionDetailsView, view)
            }
            22 -> {
                receiver as AdNewContainer
                val uri = UriUtils.buildGlobalGoalsUri("donate")
                startActivityFromContext(receiver.context, UriUtils.createIntent(uri))
            }
            24 -> {
                receiver as SeslExpandableContainer
                // The flag f is flipped before a() runs, and the ViewRunnable of kind 1 is posted
                // to run later from the view's message queue.
                receiver.f = !receiver.f
                receiver.a()
                receiver.post(ViewRunnable(receiver, 1))
            }
            25 -> {
                g9_2.a(receiver as g9_2, view)
            }
            26 -> {
                ql_2.a(receiver as ql_2, view)
            }
            27 -> {
                AvatarProvider.onAvatarClick(receiver as AvatarProvider, view)
            }
        }
    }
}

package androidx.navigation

import account.sync.AccountRepository
import account.sync.RemoveUserFetcher
import android.view.View
import androidx.lifecycle.liveData
import app.cards.support.AlertDialogUtils
import com.paypal.pyplcheckout.ui.utils.LiveDataObserver
import com.samsung.sree.R
import com.samsung.sree.cards.CardDeleteData
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.ServerClient
import app.cards.CardBinding
import app.cards.FeedCardBinder
import app.core4.UriUtils
import com.samsung.sree.settings.SettingsActivity
import com.samsung.sree.settings.SettingsLauncher

/**
 * Click actions of the card binders, selected by [kind]: 22 deletes the user's data, 23 opens the enhanced-ads settings, 24 the
 * donation history, 25 to 27 the how-to-use screen, 28 the store tab. The click is logged under the
 * opened path.
 */
class CardActionClickListener(val binder: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 22) {
            // The delete-data card: once confirmed, the user's data is removed on the server (RemoveUserFetcher), and
            // on the device when the server has done so (LiveDataObserver 1)
            val card = binder as CardDeleteData
            AlertDialogUtils.createBuilder(card.context)
                .setTitle(R.string.card_delete_data_title)
                .setMessage(R.string.card_delete_data_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete_data) { dialog, _ ->
                    val repository = AccountRepository(ServerClient.api, SreeDatabase.getInstance().userPopupsDao())
                    liveData { RemoveUserFetcher(repository)(this) }.observeForever(LiveDataObserver(1, card, dialog))
                }
                .show()
            return
        }
        if (kind == 23) {
            SettingsLauncher.open(view.context, SettingsActivity.Screen.ENHANCED_ADS, true)
            return
        }
        val path = when (kind) {
            24 -> "history"
            28 -> "store"
            else -> "how_to_use"
        }
        (binder as CardBinding<*, *>).sendClickAnalytics(path, null)
        FeedCardBinder.startActivitySafely(view.context, UriUtils.buildViewIntent(UriUtils.buildUri(path)))
    }
}

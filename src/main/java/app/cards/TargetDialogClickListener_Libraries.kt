/*
 * Handles a dialog button by the type code, casting target to what that code expects. Type 0 shows
 * a blocking progress dialog while the user's account is removed, and type 3 syncs the checked
 * texts of a list. The others pass the click to library handlers or finish a Stripe activity, and
 * the default hands the dialog to the target's accept.
 */
package app.cards

import android.content.DialogInterface
import android.graphics.Color
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.widget.EditText
import android.widget.ProgressBar
import androidx.lifecycle.liveData
import com.paypal.android.platform.authsdk.authcommon.utils.WebViewUtils
import com.samsung.sree.R
import com.samsung.sree.cards.CardDeleteData
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.ServerClient
import com.samsung.sree.settings.SettingsDetailedFragment
import com.samsung.sree.topic_landing.domain.model.PageState
import com.samsung.sree.topic_landing.presentation.ui.EvneBexPageActivity
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import app.core4.AppContainer
import app.core4.NetworkUtils
import app.cards.support.AlertDialogUtils
import app.sync4.SyncManager
import account.sync.AccountRepository
import checklist.CheckedItems
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.ExecutorService

/**
 * The kinds of TargetDialogClickListener that no app file builds (0 and 3, whose account and checklist members are not in
 * the tree; 2, 5, 6 and 7, library dialogs of One UI settings, PayPal's web view and Stripe; the default), moved here
 * unchanged; this file stays out of the build (README).
 */
class TargetDialogClickListener_Libraries(val target: Any, val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        when (type) {
            0 -> {
                val cardDeleteData = target as CardDeleteData
                val builder = AlertDialogUtils.createBuilder(cardDeleteData.context)
                // An indeterminate bar is the dialog's only content, and with setCancelable(false)
                // the user can't back out while the removal runs.
                val progressBar = ProgressBar(builder.context)
                progressBar.isIndeterminate = true
                builder.setTitle(R.string.card_delete_data_title)
                    .setView(progressBar)
                    .setCancelable(false)
                val create = builder.create()
                AlertDialogUtils.applyOnShowStyle(cardDeleteData.context, create, Color.WHITE)
                create.show()
                val accountRepository =
                    AccountRepository(ServerClient.api, SreeDatabase.getInstance().feedDao)
                // The liveData block starts only once it is observed, so observeForever both runs
                // removeUser and dismisses the dialog on the emitted value, whatever that value
                // is.
                liveData { emit(accountRepository.removeUser()) }
                    .observeForever { create.dismiss() }
            }
            // Types 2, 5 and 6 pass the dialog and the pressed button's index on unchanged to
            // static handlers that take the target as their first argument.
            2 -> SettingsDetailedFragment.Mode.onDialogClick(target as kotlin.Function0, dialogInterface, i)
            3 -> {
                val data = CheckedItems.getCheckedTexts(target as LinkedList<*>)
                // The checked texts are read on the clicking thread, and the sync then runs in
                // GlobalScope, so it is not tied to the dialog and goes on after it closes.
                GlobalScope.launch { SyncManager.sync(data) }
            }
            5 -> WebViewUtils.Companion.a(target as SslErrorHandler, dialogInterface, i)
            6 -> WebViewUtils.Companion.b(target as WebViewUtils.DialogOnSslErrorHandler, dialogInterface, i)
            7 -> (target as FinancialConnectionsSheetLiteActivity).finish()
            else -> (target as com.zalbenix.utils.AppConsumers).accept(dialogInterface)
        }
    }
}

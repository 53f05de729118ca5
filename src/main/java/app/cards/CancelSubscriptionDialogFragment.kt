/*
 * Shows a yes/no dialog that confirms cancelling a subscription, and a toast once an answer comes
 * back. The subscription id is read from the fragment's arguments when the dialog is built and
 * handed to the yes listener along with the fragment and the builder. The no listener is built
 * with only 0. previewContent picks the toast text from the type of the response.
 */
package app.cards

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast
import com.samsung.sree.server.SuccessResult
import app.core4.AppUtils
import app.di.AppComponent
import app.donations.StatusCallback
import app.hilt.ViewModelEntryPoint
import app.ui2.BaseDialogFragment
import com.samsung.sree.R
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class CancelSubscriptionDialogFragment(val subscriptionRepository: StatusCallback) :
    BaseDialogFragment() {

    /** The system makes the dialog again this way (a rotation, a restored process), with the app's repository. */
    constructor() : this((EntryPointAccessors.fromApplication(AppUtils.activeContext, ViewModelEntryPoint::class.java) as AppComponent)
        .statusCallbackProvider.get() as StatusCallback)

    val logTag = "CancelSubscriptionDialogFragment"
    val subscriptionIdKey = "subscriptionId"
    /**
     * The scope runs work on the IO dispatcher, and its SupervisorJob keeps one failing child from
     * cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    override fun createDialog(builder: AlertDialog.Builder): AlertDialog {
        // With no arguments at all the id is null; with arguments but no stored id it falls back
        // to an empty string.
        val subscriptionId = arguments?.getString(subscriptionIdKey, "")
        builder.setTitle(R.string.subscription_cancel_title)
        builder.setMessage(R.string.subscription_cancel_message)
        builder.setPositiveButton(
            R.string.yes, DebugDialogClickListener(0, this, subscriptionId, builder)
        )
        builder.setNegativeButton(
            R.string.no, DialogClickListener(0)
        )
        return builder.create()
    }

    /** Tells whether the cancel went through: the server answers a success result, or an error. */
    fun previewContent(response: Any?, context: Context) {
        // Any response that is not a SuccessResult, null included, shows the network error text.
        val text = if (response is SuccessResult<*>) R.string.subscription_canceled else R.string.network_error_occured
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}

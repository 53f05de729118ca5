/*
 * Runs one small UI action picked by an integer selector, with two untyped captured values that
 * each branch casts to the types it needs. A branch can navigate back or finish an activity, gate
 * a callback on the account login, run callbacks, set system bar appearance, or show the auto
 * donation dialog. Every branch returns Unit, and a value of the wrong type makes its cast throw.
 */
package app.donations.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.Window

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController

import com.safedk.android.utils.Logger
import com.samsung.sree.db.AutoDonatePopupData as AutoDonationInfo
import com.samsung.sree.reactions.domain.model.Reaction




import account.sync.SamsungAccountManager
import app.ui2.FcmDialogFragment as AutoDonationDialog


/**
 * Runs one of several small actions; [startRequestCoroutine] selects the action and
 * [id] and [r] are its two captured values.
 */
class ActionRunner(
    private val startRequestCoroutine: Int,
    private val id: Any?,
    private val r: Any?,
) : Function0<Any?> {

    /**
     * Builds the login-gated action: selector 1, with the callback stored as id and the activity
     * as r.
     */
    constructor(activity: Activity?, onLoggedIn: Function0<*>) : this(1, onLoggedIn, activity)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (startRequestCoroutine) {
        0 -> {
            // With a previous back stack entry it navigates up; otherwise it finishes the
            // activity, and a null activity means nothing happens.
            if ((id as NavController).previousBackStackEntry != null) {
                id.navigateUp()
            } else {
                (r as Activity?)?.finish()
            }
            Unit
        }

        1 -> {
            val account = SamsungAccountManager.getInstance()
            // An empty login finishes the activity and then launches the sign-in popup intent from
            // it; any other login runs the callback instead.
            if (account.login.length == 0) {
                (r as Activity?)?.finish()
                (r as Activity?)?.let { launchFromActivity(it, SamsungAccountManager.createSignInPopupIntent) }
            } else {
                (id as Function0<*>).invoke()
            }
            Unit
        }




        10 -> {
            (id as Function0<*>).invoke()
            (r as Function0<*>).invoke()
            Unit
        }



        13 -> {
            (id as Function1<Reaction?, Any?>).invoke(r as Reaction?)
            Unit
        }



        17 -> {
            (id as Window?)?.let {
                // Both bars get a non-light appearance, so their icons are drawn light; a null
                // window skips this step.
                val windowInsetsControllerCompat = WindowCompat.getInsetsController(it, r as View)
                windowInsetsControllerCompat.isAppearanceLightStatusBars = false
                windowInsetsControllerCompat.isAppearanceLightNavigationBars = false
            }
            Unit
        }

        else -> {
            // Every selector not matched above falls through to here, so the dialog is shown with
            // the popup data stored under "dialog_data".
            val dialog = AutoDonationDialog()
            dialog.arguments = bundleOf("dialog_data" to (id as AutoDonationInfo))
            dialog.show(r as FragmentManager, "AutoDonationDialog")
            Unit
        }










    }

    companion object {
        @JvmStatic
        fun launchFromActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // Logging happens before the null check, so a null intent is still logged but starts
            // nothing.
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }

        @JvmStatic
        fun launchFromContext(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}

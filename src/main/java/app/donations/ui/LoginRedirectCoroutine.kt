package app.donations.ui

import android.app.Activity
import account.sync.SamsungAccountManager

class LoginRedirectCoroutine(
    private val activity: Activity?
) {
    // Without a signed-in account, close this screen and open sign-in
    fun invokeSuspend() {
        val login = SamsungAccountManager.getInstance().login
        if (login.isEmpty()) {
            // finish() only schedules the close, so the sign-in launch below still runs.
            activity?.finish()
            activity?.startActivity(SamsungAccountManager.createSignInPopupIntent)
        }
    }
}

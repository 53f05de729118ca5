/*
 * Handles the system back action for several screens, choosing the behaviour by the buttonId given
 * at construction and casting target to the matching activity or fragment. The callback starts
 * enabled.
 */
package app.fre

import androidx.activity.OnBackPressedCallback
import app.di.PrefKey
import app.store3.StoreCollectionsFragment
import com.samsung.sree.R
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity
import com.samsung.sree.fre.FreActivity
import com.samsung.sree.ui.MainActivity
import com.samsung.sree.ui.WebviewActivity

class BackPressHandler(private val target: Any, private val buttonId: Int) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (buttonId) {
            0 -> {
                // Until the first-run screen has been recorded as shown, back closes the whole
                // task; after that it moves on to the next screen.
                if (!PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.boolean) {
                    (target as FreActivity).finishAffinity();
                } else {
                    (target as FreActivity).continueToNextScreen()
                }
            }
            2 -> {
                // The callback disables itself so the dispatcher's default handling runs instead
                // of calling back into it. It is re-enabled only if the activity is still open,
                // after the tab and route are synced to the screen now shown.
                this.isEnabled = false
                val activity = target as MainActivity
                activity.onBackPressedDispatcher.onBackPressed()
                if (!activity.isFinishing) {
                    activity.currentTab = activity.getCurrentTabIndex()
                    activity.setRoute(activity.getCurrentTabName())
                    if (activity.stackNavigation) {
                        activity.stackNavigation = false;
                    }
                    this.isEnabled = true
                }
            }
            3 -> {
                val activity = target as WebviewActivity
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                } else {
                    activity.finish();
                }
            }
            4 -> {
                val activity = target as AdLoadingActivity

                // The job is cancelled before the activity finishes, so it does not keep running
                // after the screen closes.
                activity.job.cancel(null);
                activity.finish();
            }
            else -> {
                // Any other id, including 1, opens the store on its collections route.
                val activity = target as StoreCollectionsFragment
                MainActivity.launchStore(activity.requireContext(), "collections", null);
            }
        }
    }
}

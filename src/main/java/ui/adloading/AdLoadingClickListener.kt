/*
 * Click handler on the ad loading screen: action CANCEL first cancels the activity's job, and
 * every action then calls openUriAndFinish.
 */
package ui.adloading

import android.view.View
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity

class AdLoadingClickListener(val activity: AdLoadingActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            CANCEL -> {
                activity.job.cancel(null)
                activity.openUriAndFinish()
            }
            else -> activity.openUriAndFinish()
        }
    }

    companion object {
        const val CANCEL = 0
    }
}

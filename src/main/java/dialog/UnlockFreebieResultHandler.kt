/*
 * Handles a result callback for the unlock screen in one of two modes fixed at construction. In
 * mode 0 the data is read as optional reward data. When it is present, the progress bar is hidden,
 * the reward screen opens with a slide transition carrying the reward id, the data and two display
 * flags, and the unlock activity closes. Any other mode reads the data as a Boolean; when it is
 * true, progress is hidden, an error toast is shown and the activity closes.
 */
package dialog

import android.content.Intent
import android.view.View
import android.widget.Toast

import com.samsung.sree.R
import com.samsung.sree.cards.CardRewardData
import com.samsung.sree.rewards.presentation.ui.ShowRewardActivity
import com.samsung.sree.rewards.presentation.ui.UnlockFreebieActivity

import app.core4.AppUtils

class UnlockFreebieResultHandler(val activity: UnlockFreebieActivity, val mode: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                // A null result in mode 0 does nothing, so the screen stays as it is.
                val rewardData = data as CardRewardData?
                if (rewardData != null) {
                    activity.progressBar.visibility = View.GONE
                    val rewardId = activity.viewModel.rewardId
                    val i = Intent(activity, ShowRewardActivity::class.java)
                    i.putExtra("reward_id", rewardId)
                    i.putExtra("reward_data", rewardData)
                    i.putExtra("show_animation", true)
                    i.putExtra("show_lockscreen_card", true)
                    AppUtils.startActivityWithTransition(
                        activity,
                        R.anim.slide_in_end_to_start,
                        i,
                        R.anim.slide_out_end_to_start
                    )
                    // Finishing after the start call takes the unlock screen off the back stack,
                    // so going back from the reward screen does not return to it.
                    activity.finish()
                }
            }
            else -> {
                if (data as Boolean) {
                    activity.progressBar.visibility = View.GONE
                    Toast.makeText(activity, R.string.action_error, Toast.LENGTH_SHORT).show()
                    activity.finish()
                }
            }
        }
    }
}

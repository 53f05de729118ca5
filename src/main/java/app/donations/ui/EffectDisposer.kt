/*
 * Runs cleanup when a disposable effect leaves composition, choosing the work by kind. Kind 0
 * opens ShowRewardActivity, but only when both a reward id and reward data are present. Kind 1
 * unregisters the prepare listener, detaches the error listener, and stops and releases the
 * player. Any other kind only detaches listeners and leaves the player alive. Each kind casts
 * first, second and third to fixed types, so a capture of the wrong type throws
 * ClassCastException.
 */
package app.donations.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import com.samsung.sree.R
import com.samsung.sree.cards.CardRewardData
import com.samsung.sree.rewards.presentation.ui.ShowRewardActivity
import androidx.media3.common.Player.Listener as PlaybackListener
import app.cards.PlayerErrorListener
import app.cards.PlayerPrepareListener
import app.model.Reward
import app.core4.AppUtils
import app.core4.NetworkUtils

/**
 * Cleanup for a disposable effect; [kind] selects which captured values are released.
 */
class EffectDisposer(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : DisposableEffectResult {

    override fun dispose() {
        when (kind) {
            0 -> {
                // A null Reward or a null rewardId ends the cleanup without starting anything.
                val cardReward = first as Reward?
                val rewardId = cardReward?.rewardId
                if (rewardId != null) {
                    // The state is read at dispose time, so the latest reward data is used, and
                    // null data skips the launch.
                    val rewardData = (second as State<CardRewardData?>).value
                    if (rewardData != null) {
                        val context = third as Context
                        val intent = Intent(context, ShowRewardActivity::class.java).apply {
                            putExtra("reward_id", rewardId)
                            putExtra("reward_data", rewardData)
                            putExtra("show_animation", true)
                            putExtra("show_lockscreen_card", true)
                        }
                        // The reward screen opens with slide transitions that run from end to
                        // start.
                        AppUtils.startActivityWithTransition(
                            context,
                            R.anim.slide_in_end_to_start,
                            intent,
                            R.anim.slide_out_end_to_start,
                        )
                    }
                }
            }
            1 -> {
                val player = second as ExoPlayer
                // The callback is removed only if the prepare listener is still in the primary
                // list, which avoids a removal for a listener that is not registered.
                val list = NetworkUtils.getInstance().primary as List<*>
                val prepareListener = first as PlayerPrepareListener
                if (list.contains(prepareListener)) {
                    NetworkUtils.getInstance().removeCallback(prepareListener)
                }
                val listener = third as PlayerErrorListener
                player.removeListener(listener)
                // The player is stopped before it is released, and after release it cannot be used
                // again.
                player.stop()
                player.release()
            }
            else -> {
                // This branch unregisters the same way as kind 1 but only removes the playback
                // listener, without stopping or releasing the player.
                val list = NetworkUtils.getInstance().primary as List<*>
                val prepareListener = first as PlayerPrepareListener
                if (list.contains(prepareListener)) {
                    NetworkUtils.getInstance().removeCallback(prepareListener)
                }
                (second as ExoPlayer).removeListener(third as PlaybackListener)
            }
        }
    }
}

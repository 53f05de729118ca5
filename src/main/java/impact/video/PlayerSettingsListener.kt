/*
 * Handles a toggle from the player controls, either mute or subtitles, chosen by which constructor
 * built the listener. The mute case updates the view model's shared muted flag, sets the player's
 * volume to match and logs the change. The subtitles case rebuilds the player's text track
 * selection parameters and logs the new state with the playback position.
 */
package impact.video

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import analytics.PlayerAction
import app.util.LogUtils
import app.video.VideoItem

class PlayerSettingsListener : (Boolean) -> Unit {

    private val kind: Int
    private val viewModel: ImpactVideosViewModel
    private val video: VideoItem
    private val player: ExoPlayer

    /**
     * Player given first selects the subtitles behaviour, kind 1.
     */
    constructor(player: ExoPlayer, viewModel: ImpactVideosViewModel, video: VideoItem) {
        this.kind = 1
        this.player = player
        this.viewModel = viewModel
        this.video = video
    }

    /**
     * View model given first selects the mute behaviour, kind 0.
     */
    constructor(viewModel: ImpactVideosViewModel, video: VideoItem, player: ExoPlayer) {
        this.kind = 0
        this.viewModel = viewModel
        this.video = video
        this.player = player
    }

    override fun invoke(value: Boolean) {
        when (kind) {
            0 -> {
                // Compared before muted is updated, so only a real change is logged; passing true
                // while already muted logs nothing here.
                if (value != viewModel.mutedState.value) {
                    LogUtils.logVideoInteraction(
                        video.id,
                        if (value) {
                            PlayerAction.SOUND_OFF
                        } else {
                            PlayerAction.SOUND_ON
                        },
                        player.currentPosition
                    )
                }
                viewModel.muted.value = value
                // Read back from the shared state just set, giving 0 when muted and 1 otherwise.
                player.volume = if (viewModel.mutedState.value) {
                    0f
                } else {
                    1f
                }
                // trackSoundState logs the current state again, so a real change is logged twice
                // and a repeated value once.
                viewModel.trackSoundState(video, player.currentPosition)
            }

            else -> {
                val ts = player.trackSelector
                // Without a track selector only the event is logged.
                if (ts != null) {
                    val p = ts.parameters.buildUpon()
                        .setSelectUndeterminedTextLanguage(value)
                    // When off, undetermined-language text is not selected and the default flag no
                    // longer counts toward text track choice; when on, no flag is ignored.
                    if (value.not()) {
                        p.setIgnoredTextSelectionFlags(
                            C.SELECTION_FLAG_DEFAULT
                        )
                    } else {
                        p.setIgnoredTextSelectionFlags(0)
                    }
                    ts.parameters = p.build()
                }
                val position = player.currentPosition
                LogUtils.logVideoInteraction(
                    video.id,
                    if (value) {
                        PlayerAction.SUBTITLES_ON
                    } else {
                        PlayerAction.SUBTITLES_OFF
                    },
                    position
                )
            }
        }
    }
}

package androidx.core.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

/**
 * The watch tutorial's player observer ([kind] 3, built by SwitchLambda3 kind 17): when the screen pauses, the
 * player pauses and [onPaused] marks the video stopped, so the play icon shows and a tap plays it again. [scope] is
 * the player composable's scope.
 */
class TutorialPlayerObserver(
    private val kind: Int,
    private val player: ExoPlayer,
    private val onPaused: Function0<*>,
    private val scope: CoroutineScope
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (kind == 3 && event == Lifecycle.Event.ON_PAUSE) {
            player.pause()
            onPaused()
        }
    }
}

package androidx.lifecycle.compose

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

/**
 * A video card's player observer ([kind] 2): on pause the card's active state is cleared and the player stops
 * playing when ready, as the post video card does; it starts again only when the card is shown again.
 */
class VideoCardPlayerObserver(private val kind: Int, private val player: Any?, private val state: Any?) : LifecycleEventObserver {
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (kind == 2 && event == Lifecycle.Event.ON_PAUSE) {
            (state as MutableState<Boolean>).value = false
            (player as ExoPlayer).playWhenReady = false
        }
    }
}

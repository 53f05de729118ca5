package app.compose

import androidx.compose.runtime.MutableState

/**
 * Sets a screen's paused flag when its player stops on its own: kind 4 and kind 5 of the watch
 * tutorial's player both leave the video stopped, so the play icon shows and a tap plays again.
 */
class SetStateAction(private val paused: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        paused.value = true
    }
}

package app.art.binding2

import android.media.AudioManager
import java.util.concurrent.Executor
import androidx.lifecycle.MutableLiveData

class AudioModeLiveData(
    private val audioManager: AudioManager,
    private val executor: Executor
) : MutableLiveData<Boolean?>() {
    private val modeListener = AudioModeListener(this)

    override fun onActive() {
        super.onActive()
        audioManager.addOnModeChangedListener(executor, modeListener)
        // The value is set right after registering, so observers get the current state without
        // waiting for a change. It is true whenever the mode is not MODE_NORMAL.
        value = audioManager.mode != AudioManager.MODE_NORMAL
    }

    /**
     * This method will be called when this LiveData is no longer active.
     * It is responsible to remove any registration done in [.onActive].
     *
     *
     * It's called when [.hasObservers] changes from `true` to `false`.
     *
     */
    override fun onInactive() {
        super.onInactive()
        audioManager.removeOnModeChangedListener(modeListener)
    }
}

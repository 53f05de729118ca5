package app.art.binding2;

import android.media.AudioManager;

/**
 * Publishes, on every audio mode change, whether a call or communication is active.
 */
public final class AudioModeListener implements AudioManager.OnModeChangedListener {
    public final AudioModeLiveData modeState;

    public AudioModeListener(AudioModeLiveData modeChangeObserver) {
        this.modeState = modeChangeObserver;
    }

    @Override
    public final void onModeChanged(int i) {
        // Any mode other than MODE_NORMAL means a call or communication is active.
        Boolean isInCall = i != 0;
        modeState.setValue(isInCall);
    }
}

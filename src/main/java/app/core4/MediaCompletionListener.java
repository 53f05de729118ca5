/*
 * Completion callback that, for type 0, frees a SoundPlayer's MediaPlayer once playback ends; any
 * other type does nothing.
 */
package app.core4;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int type;
    public final Object target;

    public MediaCompletionListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // type selects the target: 0 means a SoundPlayer.
        switch (this.type) {
            case 0:
                SoundPlayer soundPlayer = (SoundPlayer) this.target;
                MediaPlayer mediaPlayer2 = soundPlayer.player;
                if (mediaPlayer2 != null) {
                    // Releasing the player and then nulling the field is what lets
                    // SoundPlayer.play start a new sound, because play refuses while player is
                    // non-null.
                    mediaPlayer2.release();
                    soundPlayer.player = null;
                    return;
                }
                return;
        }
    }
}

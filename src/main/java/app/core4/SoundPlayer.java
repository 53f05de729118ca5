/*
 * Plays one sound at a time from a resource id, and only when audio is enabled in preferences.
 */
package app.core4;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.di.PrefKey;

public final class SoundPlayer {
    public MediaPlayer player;

    /**
     * Returns false without playing while an earlier sound still holds player, or when audio is
     * off. If create fails, player stays null, so a later call can try again. f sets the volume of
     * both channels.
     */
    public final boolean play(Context context, int i, float f) {
        if (this.player == null && PrefKey.AUDIO_ENABLED.getBoolean()) {
            AudioAttributes build = new AudioAttributes.Builder().setUsage(5).setContentType(4).build();
            AudioManager audioManager = context.getSystemService(AudioManager.class);
            // Session id 0 is passed when no AudioManager is available.
            MediaPlayer create = MediaPlayer.create(context, i, build, audioManager != null ? audioManager.generateAudioSessionId() : 0);
            this.player = create;
            if (create == null) {
                return false;
            }
            create.setVolume(f, f);
            this.player.setOnCompletionListener(new MediaCompletionListener(this, 0));
            this.player.start();
            return true;
        }
        return false;
    }
}

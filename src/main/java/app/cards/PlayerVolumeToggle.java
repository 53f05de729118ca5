/*
 * Toggles one aspect of an ExoPlayer and flips a shared Boolean state: index 0 toggles mute, and
 * any other index toggles play and pause.
 */
package app.cards;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.ExoPlayer;

import com.samsung.sree.analytics.Event;

import analytics.AnalyticsManager;
import kotlin.jvm.functions.Function0;

public final class PlayerVolumeToggle implements Function0 {
    public final int index;
    public final ExoPlayer player;
    public final MutableState state;

    public PlayerVolumeToggle(ExoPlayer exoPlayer, MutableState mutableState, int i) {
        this.index = i;
        this.player = exoPlayer;
        this.state = mutableState;
    }

    @Override // app.functions.ActionCallback2
    public final Object invoke() {
        int i = this.index;
        MutableState mutableState = this.state;
        ExoPlayer exoPlayer = this.player;
        switch (i) {
            case 0:
                // A true state means muted: volume 0, audio focus handling off and a VOLUME_OFF
                // event. For example, false flips to true, so the volume becomes 0. The state must
                // hold a non-null Boolean or unboxing throws.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                exoPlayer.setVolume(((Boolean) mutableState.getValue()).booleanValue() ? 0.0f : 1.0f);
                exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, !((Boolean) mutableState.getValue()).booleanValue());
                AnalyticsManager.logEvent(((Boolean) mutableState.getValue()).booleanValue() ? Event.PLAYER_CARD_VOLUME_OFF : Event.PLAYER_CARD_VOLUME_ON, null);
                return kotlin.Unit.INSTANCE;
            default:
                // The state is inverted separately from the player, so it stays in step with
                // playWhenReady only if the two matched before.
                exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
        }
    }
}

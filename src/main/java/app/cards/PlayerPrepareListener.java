/*
 * Network listener tied to an ExoPlayer. onReady does nothing. onFailed calls prepare on the
 * player again and then unregisters this listener from NetworkUtils. Both kinds behave the same
 * way.
 */
package app.cards;

import androidx.media3.exoplayer.ExoPlayer;

import app.core4.Listener;
import app.core4.NetworkUtils;

public final class PlayerPrepareListener implements Listener {
    public final int kind;
    public final ExoPlayer player;

    public PlayerPrepareListener(ExoPlayer exoPlayer, int i) {
        this.kind = i;
        this.player = exoPlayer;
    }

    private final void releasePlayer() {
    }

    private final void resetPlayer() {
    }

    @Override // app.core4.Listener
    public final void onReady() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override // app.core4.Listener
    public final void onFailed() {
        switch (this.kind) {
            case 0:
                // The player is prepared again before the listener removes itself, so the retry
                // happens even though the callback is then dropped.
                this.player.prepare();
                NetworkUtils.getInstance().removeCallback(this);
                return;
            default:
                this.player.prepare();
                NetworkUtils.getInstance().removeCallback(this);
                return;
        }
    }
}

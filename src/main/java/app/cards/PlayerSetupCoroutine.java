/*
 * Coroutine body that loads a media URL into an ExoPlayer and records completion in a Compose
 * state. It stops the player, sets a cached media source clipped to the first 30 seconds,
 * prepares, loops and mutes, then sets the state to true. It runs straight through without
 * suspending.
 */
package app.cards;

import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import app.core4.MediaCacheConfig;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

public final class PlayerSetupCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final ExoPlayer player;
    public final String url;
    public final MutableState state;

    public PlayerSetupCoroutine(ExoPlayer exoPlayer, String str, MutableState mutableState, Continuation continuation2) {
        super(2, continuation2);
        this.player = exoPlayer;
        this.url = str;
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Builds a fresh instance with the same player, URL and state for each launch, bound to
        // the new continuation.
        return new PlayerSetupCoroutine(this.player, this.url, this.state, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayerSetupCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        ExoPlayer exoPlayer = this.player;
        exoPlayer.stop();
        // An end position of 30000 ms limits playback to 30 seconds, and the URL also serves as
        // the media id.
        exoPlayer.setMediaSource(MediaCacheConfig.mediaSourceFactory.createMediaSource(new MediaItem.Builder().setUri(Uri.parse(this.url)).setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder().setStartPositionMs(0L).setEndPositionMs(30000L).build()).setMediaId(this.url).build()));
        exoPlayer.prepare();
        // Mode 1 is Player.REPEAT_MODE_ONE, so the clip loops.
        exoPlayer.setRepeatMode(1);
        exoPlayer.setVolume(0.0f);
        // prepare only starts loading, so true here means the source is set, not that playback is
        // ready.
        this.state.setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}

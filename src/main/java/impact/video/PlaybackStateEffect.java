/*
 * Applies the requested play state to an ExoPlayer, given whether playback is wanted and whether a
 * connection exists. The player plays only when both flags are true; otherwise it pauses, and a
 * missing connection also shows a long toast. When play resumes while errorState holds a value,
 * the player is prepared again and the state cleared.
 */
package impact.video;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import com.samsung.sree.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PlaybackStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MutableState errorState;
    public final boolean playWhenReady;
    public final boolean connected;
    public final ExoPlayer player;

    public PlaybackStateEffect(boolean playWhenReady, boolean connected, ExoPlayer exoPlayer, Context context, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.playWhenReady = playWhenReady;
        this.connected = connected;
        this.player = exoPlayer;
        this.context = context;
        this.errorState = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Passes the same captured values to a new instance bound to the given continuation, so
        // each launch runs its own copy of the body.
        return new PlaybackStateEffect(this.playWhenReady, this.connected, this.player, this.context, this.errorState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        PlaybackStateEffect playbackStateEffect = (PlaybackStateEffect) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invokeSuspend runs to the end here and Unit is the final
        // result.
        playbackStateEffect.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of Unit.
        ResultKt.throwOnFailure(obj);
        boolean shouldPlay = this.playWhenReady;
        // Example: playWhenReady true and connected false takes the else branch, so the player
        // pauses and the toast appears.
        if (shouldPlay && this.connected) {
            this.player.play();
            // recover from an earlier playback error
            if (this.errorState.getValue() != null) {
                this.player.prepare();
                this.errorState.setValue(null);
            }
        } else {
            this.player.pause();
            // Wanting no playback while connected pauses silently, with no toast.
            if (!this.connected) {
                // The literal 1 is Toast.LENGTH_LONG. The message text comes from the
                // no_connection string resource.
                Toast.makeText(this.context, this.context.getString(R.string.no_connection), 1).show();
            }
        }
        return Unit.INSTANCE;
    }
}

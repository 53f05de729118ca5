/*
 * Suspend lambda whose body launches a CardBinder coroutine with the captured ExoPlayer and
 * MutableLongState. invoke builds a fresh instance through create, bound to the given
 * continuation, and runs its body at once. The body returns Unit without suspending, so the
 * launched coroutine runs apart from this one.
 */
package ads.nativead;

import androidx.compose.runtime.MutableLongState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

public final class PlayerPositionCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final ExoPlayer $this_rememberPlayerPosition;
    public final MutableLongState $positionState;

    public PlayerPositionCoroutine(CoroutineScope scope, ExoPlayer player, MutableLongState positionState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.$this_rememberPlayerPosition = player;
        this.$positionState = positionState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored; the copy keeps the captured scope, player and state, and
        // only the continuation changes.
        return new PlayerPositionCoroutine(this.scope, this.$this_rememberPlayerPosition, this.$positionState, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        PlayerPositionCoroutine playerPositionCoroutine = (PlayerPositionCoroutine) create((CoroutineScope) scopeArg, (kotlin.coroutines.Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        playerPositionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before anything is launched.
        kotlin.ResultKt.throwOnFailure(result);
        CardBinder cardBinder = new CardBinder(this.$this_rememberPlayerPosition, this.$positionState, null);
        // Launches in the scope captured at construction, not the one passed to invoke, with an
        // empty extra context and default start.
        BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, cardBinder);
        return Unit.INSTANCE;
    }
}

package ads.nativead;

import androidx.compose.runtime.MutableLongState;
import androidx.media3.exoplayer.ExoPlayer;

import gv.a0_2;
import gv.d0_2;

import wr.c0_2;

/**
 * A coroutine body that hands the captured player and positionState to a CardBinder built on each
 * run. The scope is captured when the coroutine is created, not taken from the invoke argument.
 */
public final class PlayerPositionCoroutine extends cs.i implements ms.m_2 {
    public final a0_2 scope;
    public final ExoPlayer $this_rememberPlayerPosition;
    public final MutableLongState $positionState;

    public PlayerPositionCoroutine(a0_2 scope, ExoPlayer player, MutableLongState positionState, as.d continuation) {
        super(2, continuation);
        this.scope = scope;
        this.$this_rememberPlayerPosition = player;
        this.$positionState = positionState;
    }

    /**
     * The incoming value is ignored. The copy keeps the same scope, player and state, bound to the
     * new continuation.
     */
    @Override
    public final as.d create(Object value, as.d continuation) {
        return new PlayerPositionCoroutine(this.scope, this.$this_rememberPlayerPosition, this.$positionState, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // Each invoke builds a fresh instance, so repeated runs never share a continuation.
        PlayerPositionCoroutine playerPositionCoroutine = (PlayerPositionCoroutine) create((a0_2) scopeArg, (as.d) continuationArg);
        c0_2 unit = c0_2.a;
        playerPositionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(result);
        CardBinder cardBinder = new CardBinder(this.$this_rememberPlayerPosition, this.$positionState, null);
        // This body never returns the suspended marker, so each run completes in one step.
        d0_2.E(this.scope, null, null, cardBinder, 3);
        return c0_2.a;
    }
}

package app.donations.ui;

import androidx.compose.animation.core.Animatable;

public final class FadeCoroutine extends cs.i implements ms.m_2 {
    public final boolean animate;
    public final Animatable alphaAnimatable;
    public final Animatable offsetAnimatable;
    /**
     * Set by create and invoke before the body runs. A directly constructed instance leaves it
     * null, and invokeSuspend casts it as the launch scope.
     */
    public Object scope;

    public FadeCoroutine(boolean animate, Animatable animatable, Animatable animatable2, as.d continuation) {
        super(2, continuation);
        this.animate = animate;
        this.alphaAnimatable = animatable;
        this.offsetAnimatable = animatable2;
    }

    @Override
    public final as.d create(Object value, as.d continuation) {
        FadeCoroutine shimmerAnimationCoroutine = new FadeCoroutine(this.animate, this.alphaAnimatable, this.offsetAnimatable, continuation);
        // Keeps the value create receives so the body can start its children in it.
        shimmerAnimationCoroutine.scope = value;
        return shimmerAnimationCoroutine;
    }

    @Override
    public final Object invoke(Object scopeObj, Object continuationObj) {
        as.d continuation = (as.d) continuationObj;
        FadeCoroutine shimmerAnimationCoroutine = new FadeCoroutine(this.animate, this.alphaAnimatable, this.offsetAnimatable, continuation);
        shimmerAnimationCoroutine.scope = scopeObj;
        wr.c0_2 unit = wr.c0_2.a;
        shimmerAnimationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        bs.a_2 coroutineSuspended = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(result);
        gv.a0_2 scope = (gv.a0_2) this.scope;
        // With animate false nothing starts. Otherwise alphaAnimatable drives ShakeOffsetAnimation
        // and offsetAnimatable drives ShakeRepeatAnimation, both in the same scope.
        if (this.animate) {
            gv.d0_2.E(scope, null, null, new ShakeOffsetAnimation(this.alphaAnimatable, null), 3);
            gv.d0_2.E(scope, null, null, new ShakeRepeatAnimation(this.offsetAnimatable, null), 3);
        }
        return wr.c0_2.a;
    }
}

package app.donations.ui;

import androidx.compose.animation.core.Animatable;

/**
 * Counterpart of FadeCoroutine with the two animatables in the opposite field order. It does
 * nothing when animate is false.
 */
public final class SlideCoroutine extends cs.i implements ms.m_2 {
    public final boolean animate;
    public final Animatable offsetAnimatable;
    public final Animatable alphaAnimatable;
    /**
     * Set by create and invoke before the body runs. A directly constructed instance leaves it
     * null, which invokeSuspend does not check.
     */
    public Object scope;

    public SlideCoroutine(boolean animate, Animatable animatable, Animatable animatable2, as.d continuation) {
        super(2, continuation);
        this.animate = animate;
        this.offsetAnimatable = animatable;
        this.alphaAnimatable = animatable2;
    }

    @Override
    public final as.d create(Object value, as.d continuation) {
        SlideCoroutine shimmerAnimationCoroutine = new SlideCoroutine(this.animate, this.offsetAnimatable, this.alphaAnimatable, continuation);
        shimmerAnimationCoroutine.scope = value;
        return shimmerAnimationCoroutine;
    }

    @Override
    public final Object invoke(Object scopeObj, Object continuationObj) {
        as.d continuation = (as.d) continuationObj;
        SlideCoroutine shimmerAnimationCoroutine = new SlideCoroutine(this.animate, this.offsetAnimatable, this.alphaAnimatable, continuation);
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
        // offsetAnimatable goes to ShakeAnimation and alphaAnimatable to ShakeAnimation2, both
        // started in the scope this coroutine was created with.
        if (this.animate) {
            gv.d0_2.E(scope, null, null, new ShakeAnimation(this.offsetAnimatable, null), 3);
            gv.d0_2.E(scope, null, null, new ShakeAnimation2(this.alphaAnimatable, null), 3);
        }
        return wr.c0_2.a;
    }
}

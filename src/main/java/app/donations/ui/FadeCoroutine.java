/*
 * Coroutine body that, when animate is true, starts two animations in the scope it was created
 * with. ShakeOffsetAnimation gets alphaAnimatable and ShakeRepeatAnimation gets offsetAnimatable.
 * The body completes without waiting for them, so both keep running as children of that scope.
 */
package app.donations.ui;

import androidx.compose.animation.core.Animatable;

public final class FadeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final boolean animate;
    public final Animatable alphaAnimatable;
    public final Animatable offsetAnimatable;
    /**
     * Set by create and invoke to their scope argument; the constructor leaves it null, so
     * invokeSuspend should run only on an instance built by one of those two methods.
     */
    public Object scope;

    public FadeCoroutine(boolean animate, Animatable animatable, Animatable animatable2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.animate = animate;
        this.alphaAnimatable = animatable;
        this.offsetAnimatable = animatable2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        FadeCoroutine shimmerAnimationCoroutine = new FadeCoroutine(this.animate, this.alphaAnimatable, this.offsetAnimatable, continuation);
        shimmerAnimationCoroutine.scope = value;
        return shimmerAnimationCoroutine;
    }

    @Override
    public final Object invoke(Object scopeObj, Object continuationObj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationObj;
        // Builds a fresh instance instead of reusing this one, runs its body directly and returns
        // Unit.
        FadeCoroutine shimmerAnimationCoroutine = new FadeCoroutine(this.animate, this.alphaAnimatable, this.offsetAnimatable, continuation);
        shimmerAnimationCoroutine.scope = scopeObj;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        shimmerAnimationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before anything is launched.
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // When animate is false nothing is launched and the body returns at once.
        if (this.animate) {
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShakeOffsetAnimation(this.alphaAnimatable, null));
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShakeRepeatAnimation(this.offsetAnimatable, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}

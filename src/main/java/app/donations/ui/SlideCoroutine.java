/*
 * Coroutine body that, when animate is true, starts two animations in the scope it was created
 * with. It completes at once without waiting, so the animations run alongside each other as
 * children of that scope. create and invoke each build a fresh instance that carries the scope
 * argument.
 */
package app.donations.ui;

import androidx.compose.animation.core.Animatable;

public final class SlideCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final boolean animate;
    public final Animatable offsetAnimatable;
    public final Animatable alphaAnimatable;
    /**
     * Set only by create or invoke; an instance made by the constructor alone has a null scope and
     * should not run invokeSuspend.
     */
    public Object scope;

    public SlideCoroutine(boolean animate, Animatable animatable, Animatable animatable2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.animate = animate;
        this.offsetAnimatable = animatable;
        this.alphaAnimatable = animatable2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Copies the flag and both animatables into the new instance and records value as its
        // scope.
        SlideCoroutine shimmerAnimationCoroutine = new SlideCoroutine(this.animate, this.offsetAnimatable, this.alphaAnimatable, continuation);
        shimmerAnimationCoroutine.scope = value;
        return shimmerAnimationCoroutine;
    }

    @Override
    public final Object invoke(Object scopeObj, Object continuationObj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationObj;
        SlideCoroutine shimmerAnimationCoroutine = new SlideCoroutine(this.animate, this.offsetAnimatable, this.alphaAnimatable, continuation);
        shimmerAnimationCoroutine.scope = scopeObj;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Runs the body once directly; invoke returns Unit whatever the body yields.
        shimmerAnimationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, so no animation is launched.
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // offsetAnimatable goes to ShakeAnimation and alphaAnimatable to SwingShakeAnimation, both
        // started in the scope this coroutine was created with.
        if (this.animate) {
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShakeAnimation(this.offsetAnimatable, null));
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SwingShakeAnimation(this.alphaAnimatable, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}

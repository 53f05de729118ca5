/*
 * Coroutine effect whose only work is to call a no-argument callback. invoke makes a fresh
 * instance through create that shares the same callback and runs it straight away. Because
 * invokeSuspend has no suspension point, the callback runs synchronously on the caller's thread.
 */
package app.focus;

/**
 * Effect that calls callback once each time it runs. Callers always receive kotlin.Unit.INSTANCE.
 */
public final class InvokeCallbackEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final kotlin.jvm.functions.Function0 callback;

    public InvokeCallbackEffect(kotlin.jvm.functions.Function0 callback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new InvokeCallbackEffect(callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is ignored, and only the continuation is passed on to the new
        // instance.
        InvokeCallbackEffect effect = (InvokeCallbackEffect) create(obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so the callback is not called in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        callback.invoke();
        return kotlin.Unit.INSTANCE;
    }
}

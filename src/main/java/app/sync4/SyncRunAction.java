/*
 * Adapts a SyncWork to a two-argument suspend function whose first argument is a Boolean that the
 * body ignores. Each invocation builds a new instance around the same work, calls run
 * synchronously, and returns Unit.
 */
package app.sync4;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class SyncRunAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SyncWork $runnable;

    public SyncRunAction(SyncWork syncTask2, Continuation continuation) {
        super(2, continuation);
        this.$runnable = syncTask2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SyncRunAction(this.$runnable, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting the first argument to Boolean means a value that is neither null nor a Boolean
        // fails here with ClassCastException before the work runs.
        SyncRunAction action = (SyncRunAction) create((Boolean) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.$runnable.run();
        return Unit.INSTANCE;
    }
}

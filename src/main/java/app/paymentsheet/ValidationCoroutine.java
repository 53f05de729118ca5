/*
 * Coroutine body that checks the owner's f field when it runs and completes with Unit when the
 * value read from it is null.
 */
package app.paymentsheet;

public final class ValidationCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final f owner;
    public final ts.i0_2 state;

    public ValidationCoroutine(f fVar, ts.i0_2 state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = fVar;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // create builds a new instance with the same owner and state for the given continuation;
        // the scope argument is ignored.
        return new ValidationCoroutine(this.owner, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValidationCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The value is read fresh through get on every run rather than captured at construction,
        // and the stored state is not consulted.
        if (this.owner.f.get() != null) {
            throw new ClassCastException();
        }
        return kotlin.Unit.INSTANCE;
    }
}

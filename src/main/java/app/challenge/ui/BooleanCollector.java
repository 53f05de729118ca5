/*
 * Wraps a two-argument suspend function that takes a Boolean and a continuation. invoke builds a
 * fresh instance through create, which stores the Boolean in value. It then runs invokeSuspend,
 * which checks the resumed result for failure and hands back the stored Boolean.
 */
package app.challenge.ui;

// Suspend lambda that returns the boolean it was created with.
public final class BooleanCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public boolean value;

    public BooleanCollector(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        // Unboxing here makes a null first argument fail with NullPointerException before any
        // instance is created.
        bool.booleanValue();
        return ((BooleanCollector) create(bool, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the Function2 contract; the new instance, not this one, carries the
        // value.
        BooleanCollector collector = new BooleanCollector(2, completion);
        collector.value = (Boolean) obj;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return this.value;
    }
}

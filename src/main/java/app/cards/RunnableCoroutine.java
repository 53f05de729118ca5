/*
 * Suspend lambda that, when launched in a coroutine scope, runs the binder's refreshTask once and
 * then finishes with Unit. It never suspends. Each launch uses create to build a fresh instance
 * bound to the same binder, and invoke then runs that instance's invokeSuspend straight away.
 */
package app.cards;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RunnableCoroutine extends SuspendLambda implements Function2 {
    public final ThanksForWatchingBinder binder;

    public RunnableCoroutine(ThanksForWatchingBinder thanksForWatchingBinder, Continuation continuation) {
        super(2, continuation);
        this.binder = thanksForWatchingBinder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new instance gets the caller's continuation, so separate launches do not share
        // state.
        return new RunnableCoroutine(this.binder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke goes through create instead of reusing this instance, then resumes the new
        // instance with Unit.
        RunnableCoroutine coroutine = (RunnableCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // kotlin.ResultKt.throwOnFailure gets the resumed result before the task runs.
        kotlin.ResultKt.throwOnFailure(obj);
        // refreshTask runs on whatever thread the launching scope's dispatcher uses for this
        // coroutine.
        this.binder.refreshTask.run();
        return Unit.INSTANCE;
    }
}

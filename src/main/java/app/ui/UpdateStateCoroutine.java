/*
 * Coroutine body that stores a received ValueWrapper in the ScreenEntry held by a StateHolder's
 * MutableStateFlow. create captures the wrapper in event, and invoke runs invokeSuspend straight
 * away. Nothing suspends, so the new entry is published before invoke returns.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import wrapper.ValueWrapper;

public final class UpdateStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value handed to create; invokeSuspend casts it to ValueWrapper.
     */
    public Object event;
    public final StateHolder holder;

    public UpdateStateCoroutine(StateHolder holder, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object event, Continuation continuation) {
        UpdateStateCoroutine coroutine = new UpdateStateCoroutine(this.holder, continuation);
        coroutine.event = event;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        UpdateStateCoroutine coroutine = (UpdateStateCoroutine) create((ValueWrapper) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object current;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resumed result is thrown here, before the flow is touched.
        ResultKt.throwOnFailure(result);
        ValueWrapper wrapper = (ValueWrapper) this.event;
        MutableStateFlow flow = this.holder.flow;
        // Retries until compareAndSet succeeds against the value just read, so an update from
        // another thread in between is not overwritten.
        do {
            current = flow.getValue();
        } while (!flow.compareAndSet(current, ScreenEntry.copy((ScreenEntry) current, null, null, false, null, null, null, wrapper, null, null, null, false, false, 268173311)));
        return Unit.INSTANCE;
    }
}

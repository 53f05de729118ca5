/*
 * Coroutine body that writes a received ValueWrapper into the ScreenEntry held in a StateHolder's
 * MutableStateFlow. create stores the wrapper in event, and invoke runs invokeSuspend immediately.
 * The body never suspends, so the state is updated before invoke returns.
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

public final class UpdateStateAltCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before the body runs, then read once and cast to ValueWrapper.
     */
    public Object event;
    public final StateHolder holder;

    public UpdateStateAltCoroutine(StateHolder holder, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object event, Continuation continuation) {
        UpdateStateAltCoroutine coroutine = new UpdateStateAltCoroutine(this.holder, continuation);
        coroutine.event = event;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        UpdateStateAltCoroutine coroutine = (UpdateStateAltCoroutine) create((ValueWrapper) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object current;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before the state is read.
        ResultKt.throwOnFailure(result);
        ValueWrapper wrapper = (ValueWrapper) this.event;
        MutableStateFlow flow = this.holder.flow;
        // Compare-and-set loop. If another writer replaces the value between getValue and
        // compareAndSet, the copy is rebuilt from the newer entry, so concurrent changes to other
        // fields are kept.
        do {
            current = flow.getValue();
        } while (!flow.compareAndSet(current, ScreenEntry.copy((ScreenEntry) current, null, null, false, null, null, null, null, wrapper, null, null, false, false, 267911167)));
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that sets the visible flag of every field in a SectionElement to one captured
 * boolean. invoke builds a fresh instance through create and runs invokeSuspend at once. The body
 * never suspends, so all fields are updated before invoke returns.
 */
package app.ui;

import app.form2.FormField;
import app.form2.SectionElement;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotifyListenersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean visible;
    public final SectionElement section;

    public NotifyListenersCoroutine(SectionElement section, boolean visible, Continuation continuation) {
        super(2, continuation);
        this.section = section;
        this.visible = visible;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run uses a new instance that copies the section and the flag, so repeated launches
        // share no coroutine state.
        return new NotifyListenersCoroutine(this.section, this.visible, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NotifyListenersCoroutine coroutine = (NotifyListenersCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body synchronously with Unit as the resumed result, so no failure is ever
        // delivered on this path.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any field is touched.
        ResultKt.throwOnFailure(result);
        // Fields are updated in list order, and an empty list changes nothing. The unchecked cast
        // means a non-FormField element throws ClassCastException partway through, after the
        // earlier fields have already changed.
        for (FormField field : (List<FormField>) this.section.fields) {
            field.setVisible(this.visible);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Scope coroutine that asks the manager to reload its arts through loadArts. create binds a new
 * instance to the same manager. invoke runs the body at once and returns Unit, and the body itself
 * never suspends.
 */
package app.widget;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class RefreshWidgetsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WidgetArtManager manager;

    public RefreshWidgetsCoroutine(WidgetArtManager widgetArtManager, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.manager = widgetArtManager;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        return new RefreshWidgetsCoroutine(this.manager, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        RefreshWidgetsCoroutine refreshWidgetsCoroutine = (RefreshWidgetsCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshWidgetsCoroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown here, before loadArts, so no reload is attempted
        // in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        this.manager.loadArts();
        return Unit.INSTANCE;
    }
}

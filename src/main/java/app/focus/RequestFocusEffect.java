/*
 * Coroutine effect that calls FocusRequests.requestFocus once, on a single condition that both
 * flags set: the first constructor argument must be true and the second false. invoke builds a
 * fresh copy through create and runs it without suspending.
 */
package app.focus;

import androidx.compose.ui.focus.FocusRequester;

public final class RequestFocusEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final FocusRequester focusRequester;
    public final boolean visible;
    public final boolean collapsed;

    public RequestFocusEffect(boolean visible, boolean collapsed, FocusRequester focusRequester, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        // The first constructor argument goes into collapsed and the second into visible. create
        // passes collapsed first and visible second, so every copy keeps the same pair.
        this.collapsed = visible;
        this.visible = collapsed;
        this.focusRequester = focusRequester;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RequestFocusEffect(collapsed, visible, focusRequester, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        RequestFocusEffect effect = (RequestFocusEffect) create(obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // For example, an effect built with (true, false) has collapsed true and visible false, so
        // focus is requested. Any other pair does nothing.
        if ((collapsed) && !(visible)) {
            FocusRequests.requestFocus(focusRequester);
        }
        return kotlin.Unit.INSTANCE;
    }
}

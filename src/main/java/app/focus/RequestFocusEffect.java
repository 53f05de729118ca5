package app.focus;

import androidx.compose.ui.focus.FocusRequester;

public final class RequestFocusEffect extends cs.i implements ms.m_2 {

    public final FocusRequester focusRequester;
    public final boolean visible;
    public final boolean collapsed;

    /**
     * The constructor stores visible in collapsed and collapsed in visible. create passes them
     * back crossed, so every copy keeps the same field values.
     */
    public RequestFocusEffect(boolean visible, boolean collapsed, FocusRequester focusRequester, as.d continuation) {
        super(2, continuation);
        this.collapsed = visible;
        this.visible = collapsed;
        this.focusRequester = focusRequester;
    }

    @Override
    public final as.d create(Object obj, as.d continuation) {
        return new RequestFocusEffect(collapsed, visible, focusRequester, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        RequestFocusEffect effect = (RequestFocusEffect) create(obj, (as.d) continuation);
        wr.c0_2 unit = wr.c0_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        // Focus is requested only when the first constructor argument is true and the second is
        // false.
        if ((collapsed) && !(visible)) {
            focusRequester.requestFocus();
        }
        return wr.c0_2.a;
    }
}

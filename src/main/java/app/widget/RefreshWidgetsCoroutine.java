package app.widget;

import gv.a0_2;

import wr.c0_2;

public final class RefreshWidgetsCoroutine extends cs.i implements ms.m_2 {
    public final WidgetArtManager manager;

    public RefreshWidgetsCoroutine(WidgetArtManager widgetArtManager, as.d continuation2) {
        super(2, continuation2);
        this.manager = widgetArtManager;
    }

    public final as.d create(Object obj, as.d continuation2) {
        return new RefreshWidgetsCoroutine(this.manager, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        RefreshWidgetsCoroutine refreshWidgetsCoroutine = (RefreshWidgetsCoroutine) create((a0_2) obj, (as.d) obj2);
        c0_2 unit = c0_2.a;
        refreshWidgetsCoroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * Calls loadArts directly, with no repository read, filtering or empty check beforehand.
     * Always returns unit.
     */
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        WidgetArtManager.loadArts(this.manager);
        return c0_2.a;
    }
}

package app.widget;

import gv.a0_2;

import java.util.ArrayList;

import wr.c0_2;

import xr.u_2;

public final class MergeWidgetsCoroutine extends cs.i implements ms.m_2 {
    public final WidgetArtManager manager;

    public MergeWidgetsCoroutine(WidgetArtManager widgetArtManager, as.d continuation2) {
        super(2, continuation2);
        this.manager = widgetArtManager;
    }

    public final as.d create(Object obj, as.d continuation2) {
        return new MergeWidgetsCoroutine(this.manager, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        MergeWidgetsCoroutine mergeWidgetsCoroutine = (MergeWidgetsCoroutine) create((a0_2) obj, (as.d) obj2);
        c0_2 unit = c0_2.a;
        mergeWidgetsCoroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * Same flow as LoadWidgetsCoroutine, but the new list is built from both the current arts and
     * the filtered repository contents.
     */
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        ArrayList all = this.manager.artRepository.getAll();
        WidgetArtManager widgetArtManager = this.manager;
        ArrayList filtered = WidgetArtManager.filterArts(widgetArtManager, all);
        widgetArtManager.arts = u_2.m0(u_2.j0(u_2.Q0(widgetArtManager.arts), filtered), widgetArtManager.arts);
        // The check runs after the assignment, so it sees the combined list.
        if (this.manager.arts.isEmpty()) {
            WidgetArtManager.loadArts(this.manager);
        }
        return c0_2.a;
    }
}

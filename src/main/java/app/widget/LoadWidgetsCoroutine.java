package app.widget;

import gv.a0_2;

import java.util.List;

import wr.c0_2;

import xr.v_2;

public final class LoadWidgetsCoroutine extends cs.i implements ms.m_2 {
    public final WidgetArtManager manager;

    public LoadWidgetsCoroutine(WidgetArtManager widgetArtManager, as.d continuation2) {
        super(2, continuation2);
        this.manager = widgetArtManager;
    }

    public final as.d create(Object obj, as.d continuation2) {
        return new LoadWidgetsCoroutine(this.manager, continuation2);
    }

    /**
     * Whatever invokeSuspend returns is discarded; the caller always gets the unit value.
     */
    public final Object invoke(Object obj, Object obj2) {
        LoadWidgetsCoroutine loadWidgetsCoroutine = (LoadWidgetsCoroutine) create((a0_2) obj, (as.d) obj2);
        c0_2 unit = c0_2.a;
        loadWidgetsCoroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        // Replaces the whole list with the filtered repository contents, dropping any previous
        // entries.
        List filtered = v_2.r(WidgetArtManager.filterArts(this.manager, this.manager.artRepository.getAll()));
        WidgetArtManager widgetArtManager = this.manager;
        widgetArtManager.arts = filtered;
        // This reads the field just assigned. If filtering left nothing, loadArts runs to refill
        // it.
        if (widgetArtManager.arts.isEmpty()) {
            WidgetArtManager.loadArts(this.manager);
        }
        return c0_2.a;
    }
}

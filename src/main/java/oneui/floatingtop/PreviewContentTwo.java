/*
 * Pre-draw listener whose mode picks the work. In mode 0 the target is a FloatingLayout: it
 * collects the layout's entries into a list and a map, and when the list has items and no
 * invalidation is pending, it schedules one. Any other mode returns the result of the static call
 * on the target.
 */
package oneui.floatingtop;

import android.view.ViewTreeObserver;

import androidx.core.oneui.common.internal.log.LogTagHelperKt;

import app.dispatch.ListenerCallback;
import util.EntryCollector;

import com.chartboost.sdk.impl.pl_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class PreviewContentTwo implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    public final Object target;

    public PreviewContentTwo(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (this.mode) {
            case 0:
                // Mode 0 requires the target to be a FloatingLayout; any other object throws
                // ClassCastException here.
                FloatingLayout floatingLayout = (FloatingLayout) this.target;
                ArrayList arrayList = new ArrayList();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                floatingLayout.entries.forEach(
                        new BannerAdHolder(
                                new EntryCollector(1, arrayList, linkedHashMap),
                                0));
                // Setting invalidatePending before posting stops a second post while one is still
                // queued.
                if (!arrayList.isEmpty() && !floatingLayout.invalidatePending) {
                    floatingLayout.invalidatePending = true;
                    // The callback receives the collected list and runs 10 ms later on the view's
                    // queue.
                    floatingLayout.view.postDelayed(
                            new ListenerCallback(11, floatingLayout, arrayList), 10L);
                    LogTagHelperKt.debug(
                            floatingLayout, "OnPreDrawListener invalidateRect=" + linkedHashMap);
                    // Each collected map entry is handed to a CardBinder that wraps the same
                    // layout.
                    linkedHashMap.forEach(
                            new BannerAdHolder(new CardBinder(floatingLayout), 1));
                }
                // Mode 0 always returns true, so drawing is never cancelled.
                return true;
            default:
                return pl_2.j((pl_2) this.target);
        }
    }
}

/*
 * Resume state for WidgetUpdateWorker.updateDisplayedArt. The saved fields keep the worker, the
 * Glance widget ID and a preferences key across a suspension. invokeSuspend records the result,
 * sets the sign bit of label and calls the static updateDisplayedArt with the worker, a null
 * argument and itself.
 */
package app.widget;

import androidx.datastore.preferences.core.Preferences;
import androidx.glance.GlanceId;

import com.samsung.sree.appwidget.domain.WidgetUpdateWorker;

// Continuation state for WidgetUpdateWorker.updateDisplayedArt.
public final class WorkerUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final WidgetUpdateWorker worker;
    public int label;
    public WidgetUpdateWorker savedWorker;
    public GlanceId glanceId;
    public Preferences.Key key;

    public WorkerUpdateContinuation(WidgetUpdateWorker worker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.worker = worker;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WidgetUpdateWorker.updateDisplayedArt(this.worker, null, this);
    }
}

/*
 * Holds the resume state for a suspended WidgetUpdateWorker.doWork call. When resumed, it stores
 * the incoming result and passes itself back to doWork.
 */
package app.widget;

import com.samsung.sree.appwidget.domain.WidgetUpdateWorker;

// Continuation state for WidgetUpdateWorker.doWork.
public final class DoWorkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final WidgetUpdateWorker worker;
    public int label;

    public DoWorkContinuation(WidgetUpdateWorker worker, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.worker = worker;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Following the Kotlin coroutine convention, setting the sign bit flags this call as a
        // resumption and leaves the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}

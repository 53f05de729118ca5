/*
 * Resume state for WidgetArtManager.fetchArtsWithTimeout, including a saved manager reference. On
 * resumption it stores the result, sets the sign bit of label and calls fetchArtsWithTimeout again
 * with itself.
 */
package app.widget;

// Continuation state for WidgetArtManager.fetchArtsWithTimeout.
public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public WidgetArtManager savedManager;
    public Object result;
    public final WidgetArtManager manager;
    public int label;

    public RefreshContinuation(WidgetArtManager manager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.manager = manager;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.fetchArtsWithTimeout(this);
    }
}

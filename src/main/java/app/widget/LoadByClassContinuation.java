/*
 * Resume state for WidgetArtManager.refreshWidgetPreview. The savedManager and widgetClass fields
 * keep their values across a suspension. invokeSuspend records the result, flags label and calls
 * refreshWidgetPreview again with this object as the continuation.
 */
package app.widget;

// Continuation state for WidgetArtManager.refreshWidgetPreview.
public final class LoadByClassContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public WidgetArtManager savedManager;
    public Class widgetClass;
    public Object result;
    public int label;
    public final WidgetArtManager manager;

    public LoadByClassContinuation(WidgetArtManager manager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.manager = manager;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both middle arguments are passed as null, so the only input this resumption supplies is
        // the continuation.
        return WidgetArtManager.refreshWidgetPreview(this.manager, null, null, this);
    }
}

/*
 * Keeps the art ID and cycle direction across a suspension of WidgetArtManager.getAdjacentArt.
 * Resuming stores the result, sets the sign bit of label and re-enters getAdjacentArt with null
 * arguments and this continuation.
 */
package app.widget;

// Continuation state for WidgetArtManager.getAdjacentArt.
public final class UpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String artId;
    public CycleDirection direction;
    public Object result;
    public int label;
    public final WidgetArtManager manager;

    public UpdateContinuation(WidgetArtManager manager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.manager = manager;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.getAdjacentArt(null, null, this);
    }
}

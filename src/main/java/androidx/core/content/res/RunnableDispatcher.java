package androidx.core.content.res;

import com.samsung.sree.widget.FactsFiguresCarouselContainer;

import app.ui2.AnimationCallbackAdapter;

/**
 * App runnables under AndroidX core's package name; kind picks the body.
 */
public final class RunnableDispatcher implements Runnable {
    public final Object first;
    public final int value;
    public final int kind;

    public RunnableDispatcher(Object first, int value, int kind) {
        this.first = first;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                // The facts carousel jumped back into its middle copy: the card it left (value) is told at once that it
                // is no longer the current step, as scrolling away from it would have.
                FactsFiguresCarouselContainer container = (FactsFiguresCarouselContainer) ((AnimationCallbackAdapter) first).targetView;
                container.getStep(value).onItemRemoved(0);
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}

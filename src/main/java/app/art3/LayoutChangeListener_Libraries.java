package app.art3;

import android.view.View;

import app.features.HeaderView;

/**
 * Kind 1 of LayoutChangeListener, which no file builds (the header's ad queue members that it names are not in the
 * tree), moved here unchanged; this file stays out of the build (README).
 */
public final class LayoutChangeListener_Libraries implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener_Libraries(Object target, int id) {
        this.kind = id;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object obj = this.target;
        switch (this.kind) {
            case 1:
                HeaderView hv = (HeaderView) obj;
                // A one-shot listener: it unbinds on the first layout change, then detaches
                // itself.
                hv.unbind();
                v.removeOnLayoutChangeListener((LayoutChangeListener) hv.listener);
                hv.listener = null;
                return;
            default:
        }
    }
}

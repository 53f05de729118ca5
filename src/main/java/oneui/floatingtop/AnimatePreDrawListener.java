/*
 * One-shot pre-draw hook that refreshes all three anchor positions on its host, animated or not,
 * and then unregisters itself from the view's tree observer.
 */
package oneui.floatingtop;

import android.view.ViewTreeObserver;

public final class AnimatePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final AnchorUpdater host;
    public final boolean animate;
    public final SkinStyle view;

    public AnimatePreDrawListener(AnchorUpdater host, boolean animate, SkinStyle skinStyle) {
        this.host = host;
        this.animate = animate;
        this.view = skinStyle;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        AnchorUpdater host = this.host;
        // skipNext turns off animation for one pass and is cleared every time, so the next
        // registration animates again when animate is true.
        boolean animateNow = this.animate && !host.skipNext;
        host.skipNext = false;
        host.update(AnchorPosition.START_FIRST, animateNow);
        host.update(AnchorPosition.START_SECOND, animateNow);
        host.update(AnchorPosition.END_FIRST, animateNow);
        // Removing itself makes it run once per registration; returning true lets the frame draw.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}

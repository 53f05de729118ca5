/*
 * Reacts to a new visibility value on the owning layout. It re-arms the hide timer, prepares the
 * layout and changes visibility, but only when there is no app bar or the app bar is hidden. If
 * the resulting state is hidden or hiding, it re-arms a second delayed runnable.
 */
package oneui.floatingtop;

import android.os.Handler;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarVisibilityHandler {
    public final FloatingLayout owner;

    public AppBarVisibilityHandler(FloatingLayout floatingLayout) {
        this.owner = floatingLayout;
    }

    public final void updateVisibility(int value) {
        SkinStyle skinStyle = this.owner;
        Handler handler = skinStyle.handler;
        // Removing before posting keeps at most one hideRunnable queued and restarts its 50 ms
        // delay on every call.
        handler.removeCallbacks(skinStyle.hideRunnable);
        handler.postDelayed(skinStyle.hideRunnable, 50L);
        skinStyle.prepare();
        AppBarLayout appBarLayout = skinStyle.getAppBarLayout$material_release();
        // When an app bar is present, visibility changes only while it reports itself hidden; when
        // there is none, it always changes.
        if (appBarLayout != null) {
            if (appBarLayout.seslIsHided()) {
                skinStyle.changeVisibility(value);
            }
        } else {
            skinStyle.changeVisibility(value);
        }
        // The state is read after changeVisibility, so the check sees the effect of this call.
        if (skinStyle.getVisibleState() == VisibleState.STATE_HIDE
                || skinStyle.getVisibleState() == VisibleState.STATE_ANIMATING_TO_HIDE) {
            Handler handler2 = skinStyle.delayHandler;
            VisibilityRunnable visibilityRunnable = skinStyle.delayedRunnable;
            handler2.removeCallbacks(visibilityRunnable);
            // Same remove-then-post pattern, so repeated calls push the delayed runnable back to
            // 300 ms from the latest call.
            handler2.postDelayed(visibilityRunnable, 300L);
        }
    }
}

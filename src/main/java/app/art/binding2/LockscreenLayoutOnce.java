/*
 * One-shot layout listener: after the next global layout pass it shows the overlay for its slot
 * with true, then removes itself so later passes do nothing.
 */
package app.art.binding2;

import android.view.ViewTreeObserver;

import com.samsung.sree.R;
import com.samsung.sree.lockscreen.presentation.LockscreenActivity;

public final class LockscreenLayoutOnce implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LockscreenActivity activity;
    public final int slot;

    public LockscreenLayoutOnce(LockscreenActivity lockscreenActivity, int i) {
        this.activity = lockscreenActivity;
        this.slot = i;
    }

    @Override
    public final void onGlobalLayout() {
        LockscreenActivity lockscreenActivity = this.activity;
        int i = LockscreenActivity.H;
        lockscreenActivity.showOverlay(this.slot, true);
        // Without this removal every layout pass would show the overlay again; it removes itself
        // from the root view's observer.
        lockscreenActivity.findViewById(R.id.root).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

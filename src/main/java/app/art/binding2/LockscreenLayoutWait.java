/*
 * Layout listener on a single view that waits until the view has a nonzero height, then removes
 * itself and starts the cue hint, so the hint starts once.
 */
package app.art.binding2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.samsung.sree.lockscreen.presentation.LockscreenActivity;

public final class LockscreenLayoutWait implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LockscreenActivity activity;
    public final View view;

    public LockscreenLayoutWait(LockscreenActivity lockscreenActivity, View view) {
        this.activity = lockscreenActivity;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Waits until the view has been measured before continuing.
        if (this.view.getHeight() != 0) {
            // Removing first means a layout pass caused by the hint cannot call showCueHint again.
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int i = LockscreenActivity.H;
            this.activity.showCueHint();
        }
    }
}

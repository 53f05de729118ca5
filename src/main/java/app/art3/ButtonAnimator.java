/*
 * PlaybackController that animates the action button in a loop. show() makes the button visible
 * and scales it from nothing to full height and 0.3 width over 300 ms. AnimationTask steps then
 * widen it over 700 ms and queue show again five seconds later. setButton() must come before
 * show(), onPause() or onResume(), since each of them uses the button field.
 */
package app.art3;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

public final class ButtonAnimator implements PlaybackController {
    public final AnimationTask showRunnable = new AnimationTask(this, 1);
    public Button button;

    public final void show() {
        Button btn = this.button;
        Runnable r = this.showRunnable;
        // Removing any pending restart first keeps at most one showRunnable queued, even when
        // show() is called during the five-second wait.
        btn.removeCallbacks(r);
        this.button.setVisibility(View.VISIBLE);
        this.button.setScaleX(0.0f);
        this.button.setScaleY(0.0f);
        this.button.animate().scaleY(1.0f).scaleX(0.3f).setDuration(300L).setStartDelay(0L).setInterpolator(new LinearInterpolator()).withEndAction(new AnimationTask(this, 2)).start();
    }

    @Override
    public final void setButton(Button button) {
        this.button = button;
    }

    @Override
    public final void onPause() {
        // Cancelling the animation stops its end action from running, and removing the queued
        // restart keeps the delayed show from bringing the button back while paused.
        this.button.animate().cancel();
        this.button.setVisibility(View.INVISIBLE);
        this.button.removeCallbacks(this.showRunnable);
    }

    @Override
    public final void onResume() {
        View btn = this.button;
        if (btn == null || btn.isAttachedToWindow()) {
            show();
        } else {
            this.button.post(new AnimationTask(this, 0));
        }
    }
}

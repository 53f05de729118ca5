/*
 * Runnable that carries out one step of the action-button animation for its ButtonAnimator owner,
 * picked by the step number it was built with. The steps chain into a loop. Step 0 or 1 starts the
 * pop-in through show(), and show()'s end action is step 2. Step 2 widens the button and ends in
 * step 3, which posts the owner's showRunnable (step 1) again after five seconds.
 */
package app.art3;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

public final class AnimationTask implements Runnable {
    public final int step;
    public final ButtonAnimator owner;

    public AnimationTask(ButtonAnimator owner, int step) {
        this.step = step;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any step other than 0, 1 or 2 reaches the default branch, so step 3 and any larger value
        // both reschedule the delayed show.
        switch (this.step) {
            case 0:
                this.owner.show();
                return;
            case 1:
                ButtonAnimator animator = this.owner;
                View btn = animator.button;
                // Step 1 is the delayed restart. When the button is not yet attached, showing is
                // not run at once but posted to the button's own queue as step 0.
                if (btn == null || btn.isAttachedToWindow()) {
                    animator.show();
                    return;
                } else {
                    animator.button.post(new AnimationTask(animator, 0));
                    return;
                }
            case 2:
                ButtonAnimator anim = this.owner;
                anim.button.animate().scaleX(1.0f).setStartDelay(0L).setDuration(700L).setInterpolator(new LinearInterpolator()).withEndAction(new AnimationTask(anim, 3)).start();
                return;
            default:
                ButtonAnimator shrink = this.owner;
                Button btn2 = shrink.button;
                Runnable r = shrink.showRunnable;
                btn2.postDelayed(r, 5000L);
                return;
        }
    }
}

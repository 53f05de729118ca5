/*
 * Runs a repeating lockscreen hint. Each time the right icon's animation ends, it starts the
 * left-move affordance animation on both icons and slides the cue container left by the hint
 * distance. Only the right icon's new animation gets this listener, so each pass triggers the
 * next. The loop ends once the activity has no cue container.
 */
package app.art.binding2;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.samsung.sree.R;
import com.samsung.sree.lockscreen.presentation.LockscreenActivity;

public final class HintAnimationListener implements Animation.AnimationListener {
    public final LockscreenActivity lockscreen;
    /**
     * Used only as the Context for resources, the interpolator and animation loading; the cue
     * container comes from the lockscreen field.
     */
    public final LockscreenActivity context;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    public HintAnimationListener(LockscreenActivity lockscreenActivity, LockscreenActivity lockscreenActivity2, ImageView imageView, ImageView imageView2) {
        this.lockscreen = lockscreenActivity;
        this.context = lockscreenActivity2;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        LockscreenActivity lockscreenActivity = this.lockscreen;
        // A missing cue container ends the loop, so no animation is started on a view that is not
        // there.
        if (lockscreenActivity.getCueContainer() == null) {
            return;
        }
        // Restarts the hint animation; the second icon's animation calls back here when it ends.
        LockscreenActivity lockscreenActivity2 = this.context;
        // Moves from x offset 0 to minus hint_move_distance pixels over 1.3 seconds; the minus
        // sign makes the slide go left.
        Animation translateAnimation = new TranslateAnimation(0.0f, -lockscreenActivity2.getResources().getDimensionPixelSize(R.dimen.hint_move_distance), 0.0f, 0.0f);
        translateAnimation.setDuration(1300L);
        translateAnimation.setInterpolator(lockscreenActivity2, R.anim.common_interpolator_sine_in_out_70);
        Animation loadAnimation = AnimationUtils.loadAnimation(lockscreenActivity2, R.anim.affordance_move_left);
        Animation loadAnimation2 = AnimationUtils.loadAnimation(lockscreenActivity2, R.anim.affordance_move_left);
        // The 200 ms offset starts the right icon after the left one, so its end, which restarts
        // the cycle, comes last.
        loadAnimation2.setStartOffset(200L);
        loadAnimation2.setAnimationListener(this);
        this.leftIcon.startAnimation(loadAnimation);
        this.rightIcon.startAnimation(loadAnimation2);
        lockscreenActivity.getCueContainer().startAnimation(translateAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

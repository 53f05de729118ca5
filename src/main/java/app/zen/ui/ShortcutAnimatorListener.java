/*
 * Start and end hooks for a Shortcut's animations, with mode choosing the behavior. At the end,
 * mode 0 clicks the shortcut and resets both radii to 0, while other modes collapse the reveal
 * unless the shortcut is squeezed. At the start, mode 1 sets the halo alpha to 89.
 */
package app.zen.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.samsung.sree.lockscreen.presentation.base.Shortcut;

public final class ShortcutAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final Shortcut shortcut;

    public ShortcutAnimatorListener(Shortcut shortcut, int mode) {
        this.mode = mode;
        this.shortcut = shortcut;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            default:
                if (!shortcut.squeezed) {
                    shortcut.collapseReveal();
                }
                break;

            case 0:
                shortcut.performClick();
                // The radii are reset only after performClick, so the click handlers still see the
                // values the animation left.
                shortcut.radius = 0;
                shortcut.revealRadius = 0;
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            default:
                super.onAnimationStart(animation);
                break;

            case 1:
                // 89 is the same peak that mode 1 of ShortcutUpdateListener reaches at full
                // reveal.
                shortcut.haloPaint.setAlpha(89);
                break;
        }
    }
}

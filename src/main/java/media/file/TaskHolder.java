package media.file;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Holders merged into one class; each constructor is one caller's case.
 * (View): the first-run screen's background animation; the screen fills, starts, pauses, resumes
 * and cancels the set, which lives as long as the screen's root view.
 */
public final class TaskHolder {
    public Object animatorSet;

    public TaskHolder(View root) {
        animatorSet = new AnimatorSet();
    }
}

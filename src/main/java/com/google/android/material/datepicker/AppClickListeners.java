package com.google.android.material.datepicker;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui2.AnimationCallbackAdapter;
import com.samsung.sree.ui.RateBar;

import com.samsung.sree.ui.GoalDetailsActivity;
import com.samsung.sree.ui.UndpDescriptionActivity;
import com.samsung.sree.widget.TileView;

/**
 * Merged click listeners of the app; the kind picks the case. Kind 2 is the goals tab: a goal
 * tile opens that goal's details, the logo opens the description of the Goals. Kind 3 is a
 * RateBar's icon: the tapped icon pops and the bar moves to its rating (AnimationCallbackAdapter
 * mode 0 stores and reports the rating when the animation ends).
 */
public final class AppClickListeners implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public AppClickListeners(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            RateBar bar = (RateBar) owner;
            if (bar.animatorSet != null) {
                bar.animatorSet.cancel();
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f, 1f),
                    ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 1f));
            set.setDuration(300L);
            set.addListener(new AnimationCallbackAdapter(bar, bar.indexOfChild(view), 0));
            bar.animatorSet = set;
            set.start();
        } else if (kind == 2) {
            Context context = view.getContext();
            if (view instanceof TileView) {
                GoalDetailsActivity.open(context, ((TileView) view).goalNo, false);
            } else {
                context.startActivity(new Intent(context, UndpDescriptionActivity.class));
            }
        }
    }
}

/*
 * A horizontal row of five equal-width icons for picking a rating from 0 to 4, where -1 means no
 * rating. With no rating, each icon shows its own face. Once a rating is set, setIcons fills every
 * icon up to that index with a star whose colour depends on the chosen rating. The rating is kept
 * across state restores through RatingSavedState.
 */
package com.samsung.sree.ui;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.datepicker.AppClickListeners;
import com.samsung.sree.R;

import uikit.RateChangedListener;
import app.ui2.RatingSavedState;

public class RateBar extends LinearLayout {
    public static final int[] FACE_ICONS = new int[]{R.drawable.ic_1_star_face,
            R.drawable.ic_2_star_face, R.drawable.ic_3_star_face,
            R.drawable.ic_4_star_face, R.drawable.ic_5_star_face};

    public static final int[] STAR_ICONS = new int[]{R.drawable.ic_star_selected_grey,
            R.drawable.ic_star_selected_grey, R.drawable.ic_star_selected_orange,
            R.drawable.ic_star_selected_green, R.drawable.ic_star_selected_green};

    public static final int[] RATE_LABELS = new int[]{R.string.rate_hate_it, R.string.rate_dont_like_it, R.string.rate_just_ok, R.string.rate_like_it, R.string.rate_love_it};

    /**
     * The index of the selected icon, from 0 to 4, or -1 when nothing is chosen.
     */
    public int rating = -1;
    /**
     * One listener instance is shared by all five icons.
     */
    public final AppClickListeners clickListener = new AppClickListeners(this, 3);

    public RateChangedListener rateChangedListener;
    public AnimatorSet animatorSet;

    public RateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int p = getResources().getDimensionPixelSize(R.dimen.padding_quarter);
        int d = getResources().getDimensionPixelSize(R.dimen.card_icon_size_medium);
        // Builds the five icons in order, so child index i matches FACE_ICONS[i] and
        // RATE_LABELS[i]. Weight 1 gives each icon an equal share of the width.
        for (int i = 0; i < 5; i++) {
            AppCompatImageView iv = new AppCompatImageView(getContext());
            iv.setImageResource(FACE_ICONS[i]);
            iv.setContentDescription(getResources().getString(RATE_LABELS[i]));
            iv.setAlpha(0.4f);
            iv.setOnClickListener(clickListener);
            iv.setPadding(p, p, p, p);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(d, d);
            lp.weight = 1;
            addView(iv, lp);
        }
    }

    public void setOnRateChangedListener(RateChangedListener l) {
        rateChangedListener = l;
    }

    public static void applyIcons(RateBar root, int rate) {
        root.setIcons(rate);
    }

    /**
     * Expects rate to be -1 or from 0 to 4, the range of the icon arrays.
     */
    private void setIcons(int rate) {
        if (rate == -1) {
            for (int i = 0, c = getChildCount(); i < c; i++) {
                ImageView iv = (ImageView) getChildAt(i);
                iv.setImageResource(FACE_ICONS[i]);
            }
        } else
            for (int i = 0, c = getChildCount(); i < c; i++) {
                ImageView iv = (ImageView) getChildAt(i);
                // Example: with rate 2, children 0 to 2 get STAR_ICONS[2] and children 3 and 4 get
                // the unselected star.
                iv.setImageResource(i <= rate ? STAR_ICONS[rate] : R.drawable.ic_star_unselected);
            }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        RatingSavedState ss = (RatingSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        rating = ss.savedValue;
        // Icons are redrawn from the restored rating, because the constructor always starts them
        // as faces.
        setIcons(rating);
        requestLayout();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        RatingSavedState ss = new RatingSavedState(superState);
        ss.savedValue = rating;
        return ss;
    }

}

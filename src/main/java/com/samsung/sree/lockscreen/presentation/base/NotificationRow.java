/*
 * Horizontal, centered row that its constructor fills with four notification icon views followed
 * by a "more" text view, all inflated from layouts and added in that order. Every view starts
 * hidden: the first icon is INVISIBLE, so the row keeps its space, the other icons are GONE and
 * take none, and the text is GONE. The public fields expose the views to whatever shows and fills
 * them.
 */
package com.samsung.sree.lockscreen.presentation.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.sree.R;

public class NotificationRow extends LinearLayout {
    public final TextView moreText;
    /**
     * Fixed at four slots; the constructor loop fills each one, so no entry is null once
     * construction ends.
     */
    public final ImageView[] icons = new ImageView[4];

    public NotificationRow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0, 0);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);

        for (int i = 0; i < this.icons.length; ++i) {
            // With attachToRoot false, inflate returns the ImageView itself, which is added
            // explicitly once its visibility is set.
            ImageView iv = (ImageView) LayoutInflater.from(this.getContext()).inflate(R.layout.notification_icon,
                    this, false);
            this.icons[i] = iv;
            int visibility;
            if (i == 0) {
                visibility = View.INVISIBLE;
            } else {
                visibility = View.GONE;
            }

            iv.setVisibility(visibility);
            this.addView(iv);
        }

        this.moreText = (TextView) LayoutInflater.from(this.getContext()).inflate(R.layout.notification_icon_more, this,
                false);
        this.moreText.setVisibility(View.GONE);
        this.addView(this.moreText);
    }
}

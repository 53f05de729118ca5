/*
 * A centred horizontal row with four icon slots followed by an overflow text, all inflated from
 * layouts and hidden at first.
 */
package com.samsung.sree.widget;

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
    /**
     * Four slots; only the first reserves space at the start.
     */
    public final ImageView[] iconViews;
    public final TextView moreView;

    public NotificationRow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0, 0);
        this.iconViews = new ImageView[4];
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        // Add icons
        for (int i = 0; i < this.iconViews.length; i++) {
            // Inflated against this row without attaching, so the icon gets LinearLayout params;
            // it is then added explicitly.
            ImageView img = (ImageView) LayoutInflater.from(this.getContext()).inflate(R.layout.notification_icon,
                    this, false);
            this.iconViews[i] = img;
            // The first slot is INVISIBLE rather than GONE, so the empty row still keeps one
            // icon's width and height.
            img.setVisibility(i == 0 ? View.INVISIBLE : View.GONE);
            this.addView(img);
        }
        // Add overflow indicator
        this.moreView = (TextView) LayoutInflater.from(this.getContext()).inflate(R.layout.notification_icon_more,
                this, false);
        // The overflow text sits after the last icon slot and stays hidden here.
        this.moreView.setVisibility(View.GONE);
        this.addView(this.moreView);
    }

}

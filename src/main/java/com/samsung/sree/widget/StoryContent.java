/*
 * A frame whose width is capped at 500 dp whatever the parent offers; the height spec is passed on
 * unchanged.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core4.AppUtils;

public class StoryContent extends FrameLayout {
    public StoryContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int height = AppUtils.dpToPx(this.getContext(), 500);
        // A bounded width keeps its mode but is cut to the cap; e.g. at 3 px per dp the cap is
        // 1500 px, so an exact 1080 stays 1080 and an exact 2000 becomes 1500.
        if (widthMode != MeasureSpec.AT_MOST) {
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                // With no bound, the cap becomes an AT_MOST limit.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            } else if (widthMode == MeasureSpec.EXACTLY) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, maxWidth), widthMode);
            }
        } else {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, maxWidth), widthMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

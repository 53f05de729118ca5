/*
 * Text view that paints a horizontal bar whose length is a fraction of the free width, and draws
 * its text just past the bar's end; the layout is mirrored for right-to-left. Inset, text width,
 * fraction and color come from styled attributes. Each time the layout direction is resolved, the
 * bar's far end gets 13 dp rounded corners. A touch listener and a debounced click listener are
 * installed in the constructor, and a bar click listener can be stored.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.picker.eyeDropper.BarTouchListener;

import app.di.ResourceIds;

import app.core4.DebouncedClickListener;

import app.cards.support.CardClickListener;
import support.BarClickListener;

public class HorizontalBar extends AppCompatTextView {
    public static final int DEFAULT_VALUE = 0;
    public final PaintDrawable bar;
    public final int startInset;
    public int textWidth;
    public double fraction;
    public BarClickListener barClickListener;
    public boolean pressed = false;

    public HorizontalBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Index 3 is the start inset, 2 the text width, 1 the fraction and 0 the bar color, each
        // defaulting to zero.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.chipAttrs, 0, 0);
        startInset = a.getDimensionPixelSize(3, DEFAULT_VALUE);
        textWidth = a.getDimensionPixelSize(2,DEFAULT_VALUE);
        fraction = a.getFloat(1,0);
        int color = a.getColor(0,DEFAULT_VALUE);
        a.recycle();
        bar = new PaintDrawable(color);
        setOnTouchListener(new BarTouchListener(this, 10));
        setOnClickListener(new DebouncedClickListener(new CardClickListener(this, 0)));
    }

    public double getFraction() {
        return fraction;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // draw the bar, then the text shifted past its end
        int width = getWidth() - getPaddingLeft() - getPaddingRight() - startInset - textWidth;
        // The inset is always drawn and textWidth is kept free after a full bar. Example: width
        // 1000 with no padding, inset 40 and text width 160 leaves 800, so fraction 0.5 gives 400
        // + 40 = 440 px.
        int fractionWidth = (int) (width * (float) fraction + startInset);
        if (getLayoutDirection() == LAYOUT_DIRECTION_LTR) {
            bar.setBounds(0, 0, fractionWidth, getHeight());
            bar.draw(canvas);
            canvas.translate(fractionWidth, 0);
            super.onDraw(canvas);
            // Translating back restores the canvas for anything drawn after this view's content.
            canvas.translate(-fractionWidth, 0);
        } else {
            // Right-to-left anchors the bar at the right edge and shifts the text left by the same
            // amount.
            bar.setBounds(getWidth() - fractionWidth, 0, getWidth(), getHeight());
            bar.draw(canvas);
            canvas.translate(-fractionWidth, 0);
            super.onDraw(canvas);
            canvas.translate(fractionWidth, 0);
        }
    }

    @Override
    public final void onRtlPropertiesChanged(int layoutDir) {
        super.onRtlPropertiesChanged(layoutDir);
        // 13 dp in pixels.
        float removeme = 13 * getResources().getDisplayMetrics().density;
        float[] rounds = new float[8];
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the end away from the bar's anchored edge is rounded.
        if (layoutDir == LAYOUT_DIRECTION_LTR){
            rounds[0] = 0;
            rounds[1] = 0;
            rounds[2] = removeme;
            rounds[3] = removeme;

            rounds[4] = removeme;
            rounds[5] = removeme;
            rounds[6] = 0;
            rounds[7] = 0;
        } else {
            rounds[0] = removeme;
            rounds[1] = removeme;
            rounds[2] = 0;
            rounds[3] = 0;

            rounds[4] = 0;
            rounds[5] = 0;
            rounds[6] = removeme;
            rounds[7] = removeme;
        }
        bar.setCornerRadii(rounds);
    }

    public void setBarColor(@ColorInt int color) {
        bar.getPaint().setColor(color);
    }

    public void setFraction(double fraction) {
        this.fraction = fraction;
        // Redraws so the new length shows at once.
        invalidate();
    }

    public void setOnBarClickedListener(BarClickListener barClickListener) {
        this.barClickListener = barClickListener;
    }

    public void setTextWidth(int width){
        textWidth = width;
    }
}

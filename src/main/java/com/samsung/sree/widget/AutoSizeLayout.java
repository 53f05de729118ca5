/*
 * Lays out two TextViews one above the other, each measured at a fixed fraction of the width, and
 * shrinks their text when both at full size would exceed the height on offer. onFinishInflate
 * captures the children and their auto-size preset arrays. onMeasure first measures both texts
 * with auto-size off at the last preset size. If the total is too tall, it divides the height
 * between them and turns auto-size back on. onLayout stacks the measured children at the start
 * edge. Both children need auto-size presets, because onMeasure indexes the last entry of each
 * array.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.di.ResourceIds;

// Stacks two auto-sized TextViews vertically and shrinks their text when both don't fit the available height
public class AutoSizeLayout extends ViewGroup {
    /**
     * Read from index 0 of ResourceIds.toolbarAttrs, defaulting to 0.65; both texts are measured
     * at this fraction of the content width.
     */
    public final float widthRatio;
    public TextView firstText;
    public TextView secondText;
    /**
     * Captured at inflation, because once onMeasure sets the auto-size type to none, the TextView
     * reports an empty array.
     */
    public int[] firstSizes;
    public int[] secondSizes;

    public AutoSizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        TypedArray attribs = context.obtainStyledAttributes(attrs, ResourceIds.toolbarAttrs, 0, 0);
        widthRatio = attribs.getFloat(0, 0.65f);
        attribs.recycle();
    }

    /**
     * Vertical padding plus both children's top and bottom margins: all the height that is not
     * text.
     */
    private int getMarginsHeight() {
        int h = getPaddingTop() + getPaddingBottom();
        MarginLayoutParams firstLlp = (MarginLayoutParams) firstText.getLayoutParams();
        h += firstLlp.topMargin + firstLlp.bottomMargin;
        MarginLayoutParams secondLlp = (MarginLayoutParams) secondText.getLayoutParams();
        h += secondLlp.topMargin + secondLlp.bottomMargin;
        return h;
    }

    /**
     * Gives the child an exact width equal to width minus padding and its margins, never below 0,
     * and an unspecified height, so it reports its natural height.
     */
    public final void measureChildWidth(View child, int width) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        child.measure(MeasureSpec.makeMeasureSpec(
                Math.max(0, width - (getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin)),
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 2 || !(getChildAt(0) instanceof TextView) || !(getChildAt(1) instanceof TextView))
            throw new RuntimeException("Invalid layout");
        firstText = (TextView) getChildAt(0);
        secondText = (TextView) getChildAt(1);
        firstSizes = firstText.getAutoSizeTextAvailableSizes();
        secondSizes = secondText.getAutoSizeTextAvailableSizes();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        final boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int top = getPaddingTop();
        MarginLayoutParams lp = (MarginLayoutParams) firstText.getLayoutParams();
        top += lp.topMargin;
        int left, right;
        // In LTR, each child is placed from the left padding plus its left margin; in RTL it is
        // right-aligned against the right padding and its right margin.
        if (!rtl) {
            left = getPaddingLeft() + lp.leftMargin;
            right = left + firstText.getMeasuredWidth();
        } else {
            right = (r - l) - getPaddingRight() - lp.rightMargin;
            left = right - firstText.getMeasuredWidth();
        }
        firstText.layout(left, top, right, top + firstText.getMeasuredHeight());
        // The second child starts below the first child's bottom margin.
        top += firstText.getMeasuredHeight() + lp.bottomMargin;
        lp = (MarginLayoutParams) secondText.getLayoutParams();
        top += lp.topMargin;
        if (!rtl) {
            left = getPaddingLeft() + lp.leftMargin;
            right = left + secondText.getMeasuredWidth();
        } else {
            right = (r - l) - getPaddingRight() - lp.rightMargin;
            left = right - secondText.getMeasuredWidth();
        }
        secondText.layout(left, top, right, top + secondText.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit, the view falls back to its suggested minimum sizes and the
            // children are not measured.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        } else {
            final int size = MeasureSpec.getSize(widthMeasureSpec);
            final int availableWidth = size - getPaddingLeft() - getPaddingRight();
            final int firstWidth = (int) (availableWidth * widthRatio);
            // Auto-size is off here, so each text measures at its last preset size; this gives the
            // full-size heights that decide whether shrinking is needed.
            firstText.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            firstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, firstSizes[firstSizes.length - 1]);
            secondText.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondSizes[secondSizes.length - 1]);
            measureChildWidth(firstText, firstWidth);
            measureChildWidth(secondText, firstWidth);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            // An unspecified height counts as unlimited, so the texts always fit at full size.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
                h = Integer.MAX_VALUE;
            int neededHeight = getMarginsHeight() + firstText.getMeasuredHeight() + secondText.getMeasuredHeight();
            if (neededHeight <= h)
                setMeasuredDimension(size, resolveSize(neededHeight, heightMeasureSpec));
            else {
                // Split the remaining height in proportion to the texts' full-size heights and let them auto-size
                setMeasuredDimension(size, h);
                // Example: full-size heights of 60 and 40, h of 80 and margins of 10 give a
                // fraction of 0.6 and 70 left, so the first text gets at most 42.
                final float firstFraction = (1f * firstText.getMeasuredHeight())
                        / (firstText.getMeasuredHeight() + secondText.getMeasuredHeight());
                h -= getMarginsHeight();
                if (h < 0)
                    h = 0;
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(firstWidth, MeasureSpec.EXACTLY);
                // Measuring at the exact share first gives auto-size, turned on next, a box to fit
                // the text into; the AT_MOST pass then lets the text end up shorter than its
                // share.
                firstText.measure(childWidthMeasureSpec,
                        MeasureSpec.makeMeasureSpec((int) (h * firstFraction), MeasureSpec.EXACTLY));
                firstText.setAutoSizeTextTypeUniformWithPresetSizes(firstSizes, TypedValue.COMPLEX_UNIT_PX);
                firstText.measure(childWidthMeasureSpec,
                        MeasureSpec.makeMeasureSpec((int) (h * firstFraction), MeasureSpec.AT_MOST));
                // Whatever the first text leaves goes to the second: if the first ends at 38, the
                // second gets 70 - 38 = 32.
                h -= firstText.getMeasuredHeight();
                secondText.measure(childWidthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                secondText.setAutoSizeTextTypeUniformWithPresetSizes(secondSizes, TypedValue.COMPLEX_UNIT_PX);
            }
        }
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public final boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}

/*
 * Places two TextView children side by side in one row and centers each of them vertically.
 * onFinishInflate captures the two children. onMeasure sizes them, and when their combined natural
 * width exceeds the room it shrinks both, then narrows each to its widest wrapped line. onLayout
 * positions them from the start edge using only the measured sizes and margins, so onMeasure must
 * run first. The static helpers turn a child's measured size into its size with margins and count
 * a GONE child as zero, so it takes no space.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ActionButtonsLayout extends FrameLayout {
    /**
     * firstText and secondText are set once in onFinishInflate and every other method uses them;
     * their layout params are cast to MarginLayoutParams, which FrameLayout's own LayoutParams
     * extends.
     */
    public TextView firstText;
    public TextView secondText;

    public ActionButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Any other child count or type fails inflation here, so later methods can rely on both
        // fields being set.
        if (getChildCount() != 2 || !(getChildAt(0) instanceof TextView) || !(getChildAt(1) instanceof TextView))
            throw new RuntimeException("Invalid layout");
        firstText = (TextView) getChildAt(0);
        secondText = (TextView) getChildAt(1);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        MarginLayoutParams firstLlp = (MarginLayoutParams) firstText.getLayoutParams();
        MarginLayoutParams secondLlp = (MarginLayoutParams) secondText.getLayoutParams();
        int internalHeight = getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
        // Each delta is half the height left over beside that child, which centers it; integer
        // division drops an odd pixel. Example: measured height 56 with 4 top and 4 bottom padding
        // gives 48; a child 20 high with 2 top and 2 bottom margin gives (48 - 24) / 2 = 12, so
        // its top is 4 + 12 + 2 = 18.
        int firstDelta = (internalHeight - measuredHeightWithMargins(firstText)) / 2;
        int secondDelta = (internalHeight - measuredHeightWithMargins(secondText)) / 2;
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // In RTL, children are placed from the right edge leftward. r is set to this view's own
            // width less its start padding first.
            r = (r - l) - getPaddingStart();
            // The first child sits at the right and the second to its left. Only start margins are
            // subtracted, and r moves to the first child's left edge so the second one ends there.
            if (firstText.getVisibility() != GONE) {
                int top = getPaddingTop() + firstDelta + firstLlp.topMargin;
                int bottom = top + firstText.getMeasuredHeight();
                r -= firstLlp.getMarginStart();
                l = r - firstText.getMeasuredWidth();
                firstText.layout(l, top, r, bottom);
                r = l;
            }
            if (secondText.getVisibility() != GONE) {
                int top = getPaddingTop() + secondDelta + secondLlp.topMargin;
                int bottom = top + secondText.getMeasuredHeight();
                r -= secondLlp.getMarginStart();
                l = r - secondText.getMeasuredWidth();
                secondText.layout(l, top, r, bottom);
            }
        } else {
            // l walks rightward: each child is pushed past its left margin, laid out, and l jumps
            // to its right edge. A GONE child is skipped and leaves l where it was.
            l = getPaddingLeft();
            if (firstText.getVisibility() != GONE) {
                int top = getPaddingTop() + firstDelta + firstLlp.topMargin;
                l += firstLlp.leftMargin;
                r = l + firstText.getMeasuredWidth();
                b = top + firstText.getMeasuredHeight();
                firstText.layout(l, top, r, b);
                l = r;
            }
            if (secondText.getVisibility() != GONE) {
                int top = getPaddingTop() + secondDelta + secondLlp.topMargin;
                // The gap between the two texts is the first child's right margin plus the second
                // child's left margin.
                l += secondLlp.leftMargin + firstLlp.rightMargin;
                r = l + secondText.getMeasuredWidth();
                b = top + secondText.getMeasuredHeight();
                secondText.layout(l, top, r, b);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY height becomes AT_MOST for the children, so each text takes its own height
        // instead of the full height; onLayout then centers it in the space left over.
        int childHeightMeasureSpec = heightMeasureSpec;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        measureChildWithMargins(firstText, widthMeasureSpec, 0, childHeightMeasureSpec, 0);
        measureChildWithMargins(secondText, widthMeasureSpec, 0, childHeightMeasureSpec, 0);
        // With no width limit, both texts keep their natural widths and the row is as wide as
        // their sum plus padding.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int w = measuredWidthWithMargins(firstText) + measuredWidthWithMargins(secondText)
                    + getPaddingStart() + getPaddingEnd();
            int h = Math.max(measuredHeightWithMargins(firstText), measuredHeightWithMargins(secondText))
                    + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(w, getDefaultSize(h, heightMeasureSpec));
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingStart() - getPaddingEnd();
            int firstDesiredWidth = measuredWidthWithMargins(firstText);
            int secondDesiredWidth = measuredWidthWithMargins(secondText);
            // Both texts don't fit side by side: split the available width between them
            if (firstDesiredWidth + secondDesiredWidth > availableWidth) {
                int half = availableWidth / 2;
                final int firstWidth, secondWidth;
                // A text narrower than half the room keeps its width and the other text gets the
                // rest; otherwise the room is split in half. Example: 300 available with desired
                // widths 100 and 250: the sum 350 exceeds 300, and 100 < 150, so the widths become
                // 100 and 200.
                if (firstDesiredWidth < half) {
                    firstWidth = firstDesiredWidth;
                    secondWidth = availableWidth - firstDesiredWidth;
                } else if (secondDesiredWidth < half) {
                    secondWidth = secondDesiredWidth;
                    firstWidth = availableWidth - secondDesiredWidth;
                } else {
                    firstWidth = half;
                    secondWidth = availableWidth - half;
                }
                // measureChildWithMargins subtracts this view's padding and the child's margins
                // from the spec, so the margins are added here to offset that.
                final int firstWidthMeasureSpec = MeasureSpec.makeMeasureSpec(firstWidth + horizontalMargins(firstText), MeasureSpec.EXACTLY);
                final int secondWidthMeasureSpec = MeasureSpec.makeMeasureSpec(secondWidth + horizontalMargins(secondText), MeasureSpec.EXACTLY);
                measureChildWithMargins(firstText, firstWidthMeasureSpec, 0, childHeightMeasureSpec, 0);
                measureChildWithMargins(secondText, secondWidthMeasureSpec, 0, childHeightMeasureSpec, 0);
                // Shrink each text to the width of its widest wrapped line
                final int firstTextWidth = measureTextWidth(firstText, firstWidth - horizontalMargins(firstText));
                final int secondTextWidth = measureTextWidth(secondText, secondWidth - horizontalMargins(secondText));
                // These calls measure with the narrowed width directly, with no margin adjustment,
                // so each text's box hugs its widest line while the height limit still holds.
                secondText.measure(MeasureSpec.makeMeasureSpec(secondTextWidth, MeasureSpec.EXACTLY), childHeightMeasureSpec);
                firstText.measure(MeasureSpec.makeMeasureSpec(firstTextWidth, MeasureSpec.EXACTLY), childHeightMeasureSpec);
            }
            int w = measuredWidthWithMargins(firstText) + measuredWidthWithMargins(secondText)
                    + getPaddingStart() + getPaddingEnd();
            // resolveSizeAndState fits the summed width to the spec: EXACTLY yields the spec size,
            // and AT_MOST caps the width at it.
            w = View.resolveSizeAndState(w, widthMeasureSpec, 0);
            int h = Math.max(measuredHeightWithMargins(firstText), measuredHeightWithMargins(secondText))
                    + getPaddingTop() + getPaddingBottom();
            h = View.resolveSizeAndState(h, heightMeasureSpec, 0);
            setMeasuredDimension(w, h);
        }
    }

    public static int measuredWidthWithMargins(TextView view) {
        // A GONE view counts as 0, which lets onMeasure sum both children without checking
        // visibility.
        if (view.getVisibility() == GONE)
            return 0;
        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        return lp.leftMargin + lp.rightMargin + view.getMeasuredWidth();
    }

    public static int measuredHeightWithMargins(TextView view) {
        if (view.getVisibility() == GONE)
            return 0;
        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        return lp.topMargin + lp.bottomMargin + view.getMeasuredHeight();
    }

    public static int horizontalMargins(TextView view) {
        if (view.getVisibility() == GONE)
            return 0;
        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        return lp.leftMargin + lp.rightMargin;
    }

    public static int measureTextWidth(TextView view, int maxAvailableWidth) {
        final int lineCount = view.getLineCount();
        final Layout layout = view.getLayout();
        int w = 0;
        for (int i = 0; i < lineCount; ++i)
            if (layout.getLineWidth(i) > w)
                w = (int) Math.ceil(layout.getLineWidth(i));
        w += view.getPaddingStart();
        w += view.getPaddingEnd();
        w = Math.min(w, maxAvailableWidth);
        return w;
    }
}

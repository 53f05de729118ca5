/*
 * Draws a goal tile's label: a number in the leading 30% of the width and the goal name in the
 * remaining 70%, both white and in a shared typeface. The constructor measures font metrics once
 * through setTypeface, and results are cached statically so later instances can reuse them.
 * onMeasure then finds the largest number size that fits on one line, and derives the name size
 * from it so the tops of the capital letters line up. onDraw only paints the two layouts that
 * onMeasure built, so nothing appears until a measure pass has set numberText and goalName.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.samsung.sree.R;

import java.lang.ref.WeakReference;

import app.core4.LocaleCurrencySettings;

import app.cards.support.ImageRequest;

public class TileName extends View {
    public final TextPaint numberPaint;
    public final TextPaint namePaint;
    public StaticLayout numberLayout;
    public StaticLayout nameLayout;
    public String numberText;
    public String goalName;
    public String wrappedGoalName;
    /**
     * Cap height of the typeface at a 100 px text size, so size * capHeight / 100 gives the cap
     * height at any other size.
     */
    public int capHeight;
    /**
     * Distance at 100 px from the top of the first line's capitals to the second line's baseline.
     */
    public int lineHeight;
    public float lineSpacingMultiplier;
    public int numberTextSize;
    public int nameTop;
    public boolean alignToNumberBaseline = false;
    /**
     * Metric cache shared by every instance, keyed by typeface identity and primary language; it
     * keeps lineHeight in width, capHeight in height and the language code in url.
     */
    @Nullable
    public static ImageRequest sharedCache;

    public TileName(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0, 0);
        numberPaint = new TextPaint();
        numberPaint.setAntiAlias(true);
        numberPaint.setColor(Color.WHITE);
        namePaint = new TextPaint();
        namePaint.setAntiAlias(true);
        namePaint.setColor(Color.WHITE);
        setTypeface(getDefaultFont());
    }

    @Nullable
    private static ImageRequest getCacheData() {
        return sharedCache;
    }

    private Typeface getDefaultFont() {
        final int[] attrs = new int[]{
                android.R.attr.textStyle,
                android.R.attr.fontFamily
        };
        // Indices 0 and 1 below follow the order of the attrs array, not the attribute ids.
        final TypedArray fontAttrs = getContext().getTheme().obtainStyledAttributes(R.style.font_giorgio_sans_bold, attrs);
        final int textStyle = fontAttrs.getInt(0, 0);
        final Typeface define = fontAttrs.getFont(1);
        fontAttrs.recycle();
        return Typeface.create(define, textStyle);
    }

    private void setTypeface(Typeface typeface) {
        numberPaint.setTypeface(typeface);
        namePaint.setTypeface(typeface);
        final ImageRequest cacheData = getCacheData();
        final String langCode = LocaleCurrencySettings.getPrimaryLocale().getLanguage();
        // A hit needs the same Typeface object, still reachable through the weak reference, and
        // the same language; anything else measures again and replaces the cache.
        if (cacheData != null && cacheData.ref.get() == typeface && cacheData.url.equals(langCode)) {
            lineHeight = cacheData.width;
            capHeight = cacheData.height;
            lineSpacingMultiplier = cacheData.scale;
        } else {
            final Rect b = new Rect();
            // The size is fixed at 100 so capHeight and lineHeight are per-100px values; onMeasure
            // sets its own sizes before using numberPaint.
            numberPaint.setTextSize(100);
            numberPaint.getTextBounds("X", 0, 1, b);
            capHeight = b.height();
            lineSpacingMultiplier = 1.f;
            final StaticLayout sl = StaticLayout.Builder.obtain("Xy\nXy", 0, 5, numberPaint, 1000).
                    setLineSpacing(0.f, lineSpacingMultiplier).build();
            final int b1 = sl.getLineBaseline(0);
            final int b2 = sl.getLineBaseline(1);
            // Example: with baselines at 90 and 207 and capHeight 70, lineHeight = 207 - (90 - 70)
            // = 187.
            lineHeight = b2 - (b1 - capHeight);
            final ImageRequest cache = new ImageRequest();
            cache.ref = new WeakReference<>(typeface);
            cache.width = lineHeight;
            cache.height = capHeight;
            cache.url = langCode;
            cache.scale = lineSpacingMultiplier;
            sharedCache = cache;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (nameLayout == null || numberLayout == null) {
            return;
        }
        final boolean isRTL = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // In LTR the number is drawn at x 0 and the name at 30% of the width.
        final float nameLeft = (float) getWidth() * 0.3f;
        if (isRTL) {
            // In RTL the number moves to the right edge; with width 200, nameLeft is 60, so it
            // shifts 140 and the next translate of -140 returns the name to x 0.
            canvas.translate((float) getWidth() - nameLeft, 0);
        }
        numberLayout.draw(canvas);
        canvas.translate(isRTL ? nameLeft - (float) getWidth() : nameLeft, nameTop);
        nameLayout.draw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // Skipping an unmeasured view leaves any layouts from an earlier pass in place.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(numberText)) {
            final int nameLeft = Math.round(width * 0.3f);
            final int numberWidth = nameLeft;
            // Start at maximum size and decrease till it fits
            int size = height;
            for (; size >= 4; --size) {
                numberPaint.setTextSize(size);
                final StaticLayout sl = StaticLayout.Builder.obtain(numberText, 0, numberText.length(), numberPaint, numberWidth).
                        setAlignment(Layout.Alignment.ALIGN_CENTER).build();
                final int lineCount = sl.getLineCount();
                final int tallest = sl.getHeight();
                final int widest = sl.getWidth();
                if (lineCount <= 1 && tallest <= height && widest <= numberWidth) {
                    numberLayout = sl;
                    numberTextSize = size;
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(goalName) && numberLayout != null) {
            final int minGap = Math.round(width * 0.3f);
            final int nameTextWidth = width - minGap;
            final int numBaseline1 = numberLayout.getLineBaseline(0);
            // Y position of the number's cap tops: its baseline minus its cap height at
            // numberTextSize.
            final int numWithFontAdjust = numBaseline1 - (numberTextSize * capHeight) / 100;
            final int baseline = numBaseline1;
            // Scales the starting name size by the cap-height-to-line-height ratio; for example 80
            // * 70 / 187 gives 29 px.
            final int scaledWidthMax = (numberTextSize * capHeight) / lineHeight;
            int size = scaledWidthMax;
            for (; size >= 2; --size) {
                namePaint.setTextSize(size);
                final StaticLayout sl = StaticLayout.Builder.obtain(goalName, 0, goalName.length(), namePaint, nameTextWidth).
                        setAlignment(Layout.Alignment.ALIGN_NORMAL).
                        setLineSpacing(0.f, lineSpacingMultiplier).build();
                final int lineCount = sl.getLineCount();
                // Layouts of more than three lines are rejected, and the next smaller size is
                // tried.
                if (lineCount > 3) {
                    continue;
                }
                final int b1 = sl.getLineBaseline(0);
                final int adjust = (size * capHeight) / 100;
                // Places the name so its first-line cap tops share a y with the number's cap tops;
                // top can be negative when the name's ascent is larger.
                final int top = (numWithFontAdjust - (b1 - adjust));
                final int textHeight = (top + sl.getHeight());
                final int widest = sl.getWidth();
                // When alignToNumberBaseline is set, the whole name block must also end above the
                // number's first baseline.
                if (textHeight <= height && widest <= nameTextWidth && (!alignToNumberBaseline || textHeight <= baseline)) {
                    // A name that fits on one line and is longer than 6 characters is split at its
                    // first space to use two lines.
                    if (lineCount == 1 && goalName.length() > 6) {
                        // Try a line break at the first space
                        if (wrappedGoalName == null) {
                            int end = goalName.length();
                            wrappedGoalName = goalName;
                            for (int i = 0; i < end; ++i) {
                                if (goalName.charAt(i) == ' ') {
                                    wrappedGoalName = goalName.subSequence(0, i) + "\n" + goalName.subSequence(i + 1, end);
                                    break;
                                }
                            }
                        }
                        // A name without a space stays equal to goalName and falls through to the
                        // single-line layout.
                        if (!TextUtils.equals(wrappedGoalName, goalName)) {
                            final StaticLayout sl2 = StaticLayout.Builder.obtain(wrappedGoalName, 0, wrappedGoalName.length(), namePaint, nameTextWidth).
                                    setAlignment(Layout.Alignment.ALIGN_NORMAL).
                                    setLineSpacing(0.f, lineSpacingMultiplier).build();
                            nameLayout = sl2;
                            nameTop = top;
                            return;
                        }
                    }
                    nameLayout = sl;
                    nameTop = top;
                    return;
                }
            }
        }
    }

    /**
     * Set if the name must end above the baseline of the number
     *
     * @param f iff true force to baseline alignment
     */
    public void setAlignToNumberBaseline(boolean f) {
        // Takes effect on the next measure pass only; nothing here requests a layout.
        alignToNumberBaseline = f;
    }

}

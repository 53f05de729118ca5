/*
 * Card that shows one fact from an ItemKey: a large header figure, an optional header word, and a
 * body text that scrolls when it overflows, all on a ripple background tinted by the key's
 * version. setFact fills the header, sets the spoken description and wires a debounced click on
 * the frame. onItemAdded and onItemRemoved fade the frame in or out and switch its clickability,
 * and the add path also schedules the hint runnable. onLayout checks after every layout pass
 * whether the body overflows, and switches scrolling and a body click on or off to match.
 */
package app.cards.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cards.ActionClickListener;
import app.core4.DebouncedClickListener;
import app.core4.AppUtils;
import app.money.HintRunnable;

import com.samsung.sree.R;
import com.samsung.sree.db.ItemKey;

import java.util.regex.Pattern;

public final class FactCardView extends CardView implements ItemChangeListener {
    /**
     * Matches a whole-number token with an optional minus sign and an optional fraction after a
     * dot, comma or Arabic decimal separator, such as "40" or "-12,5".
     */
    public final static Pattern NUMBER_PATTERN = Pattern.compile("-?\\d+([.,٫]\\d+)?");
    public final TextView body;
    public final ConstraintLayout frame;
    public final TextView headerFigure;
    public final TextView headerWord;
    public final HintRunnable hintRunnable = new HintRunnable(this, 4);
    /**
     * True from onItemAdded until onItemRemoved, and false at construction.
     */
    public boolean visible;
    /** Set while the facts carousel is stopped (CardCarouselFactsFigures.onStop), cleared when it starts again. */
    public boolean framePaused;

    public FactCardView(Context context) {
        super(context, null, 0);
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);
        // Inflates the layout into this card, so this must run before the findViewById calls below
        // can find the children.
        LayoutInflater.from(getContext()).inflate(R.layout.fact_view_carousel, this);
        var main = findViewById(R.id.main);
        // Pins the content width to the same maximum dialog width that the header fitting below
        // measures against.
        main.getLayoutParams().width = AppUtils.maxDialogWidth(getContext());
        frame = findViewById(R.id.frame);
        body = findViewById(R.id.body);
        headerFigure = findViewById(R.id.headerFigure);
        headerWord = findViewById(R.id.headerWord);
        visible = false;

        // Keep the parent from intercepting touches so the body text can scroll.
        body.setOnTouchListener((v, event) -> {
            // Returning false still lets the TextView handle the touch itself, so its movement
            // method can scroll.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    public void setFact(ItemKey factKey) {
        body.setText(factKey.category);
        // The label is uppercased and written back into the key, so the content description built
        // below reads the uppercase form.
        var label = factKey.label.toUpperCase();
        factKey.label = label;
        // Splits on a newline and any whitespace around it, so "12 \n MILLION" gives the figure
        // "12" and the word "MILLION". A label with three or more lines matches neither branch,
        // and the header texts stay as they were.
        var parts = label.split("\\s*\n\\s*");
        if (parts.length == 2) {
            setHeaderFigureText(parts[0]);
            setHeaderWordText(parts[1]);
        }
        else if (parts.length == 1) {
            var numberAndWord = parts[0].split("\\s+");
            // One line of exactly two tokens whose first is a number, such as "45 PERCENT", is
            // split into figure and word. Anything else, such as "HALF", becomes the whole figure
            // and the word view is hidden.
            var actual = 2 == numberAndWord.length && NUMBER_PATTERN.matcher(numberAndWord[0]).matches() ? numberAndWord : null;
            if (null != actual) {
                setHeaderFigureText(actual[0]);
                // This path sets the word directly, so it skips the wrapping done in
                // setHeaderWordText.
                headerWord.setText(actual[1]);
            }
            else {
                setHeaderFigureText(parts[0]);
                headerWord.setVisibility(View.GONE);
            }
        }
        // The ripple uses the light ripple color over a solid fill in the goal color chosen by
        // factKey.version.
        var ripple = new RippleDrawable(ColorStateList.valueOf(getContext().getColor(R.color.ripple_light)), new ColorDrawable(AppUtils.goalColor(getContext(), factKey.version)), null);
        frame.setBackground(ripple);
        // The spoken text joins the label lines with spaces and then adds the body, giving for
        // example "45 PERCENT. " followed by the category.
        var desc = factKey.label.replace("\n", " ") + ". " + factKey.category;
        frame.setContentDescription(desc);
        // setOnClickListener makes a view clickable, so the earlier state is saved here and
        // restored after. This keeps a frame that onItemRemoved disabled unclickable.
        var clickable = frame.isClickable();
        frame.setOnClickListener(new DebouncedClickListener(new MultiClickListener(0, this, factKey)));
        frame.setClickable(clickable);
    }

    /**
     * Shrinks the figure until it fits the dialog width minus padding. Each pass sets the base
     * size (40 sp, then 38 sp, and so on) and gives every digit and number sign an absolute size
     * 32 dp larger (72 dp, then 70 dp). It stops once the text fits or the base size would drop to
     * zero, so the smallest pass tried is 2 sp base with 34 dp digits.
     */
    private void setHeaderFigureText(String s) {
        var maxWidth = AppUtils.maxDialogWidth(getContext()) - headerFigure.getPaddingStart() - headerFigure.getPaddingEnd();
        var maxSize = 72;
        var minSize = 40;
        do {
            headerFigure.setTextSize(minSize);
            var ss = new SpannableString(s);
            for (int i = 0; i < s.length(); ++i) {
                var c = s.charAt(i);
                if (Character.isDigit(c) || "/+-.,٫%".indexOf(c) != -1) {
                    var size = new AbsoluteSizeSpan(maxSize, true);
                    ss.setSpan(size, i, i + 1, 0);
                }
            }
            headerFigure.setText(ss);
            // measure(0, 0) passes unspecified specs, so the measured width is the text's natural
            // width and the parent does not clip it.
            headerFigure.measure(0, 0);
            maxSize -= 2;
            minSize -= 2;
        } while (0 < minSize && headerFigure.getMeasuredWidth() > maxWidth);
    }

    /**
     * If the word's natural width is too wide, it is broken once at its middle character index and
     * the whole word is set to 20 dp. For example, "INTERNATIONAL" (13 characters) breaks at index
     * 6 into "INTERN" and "ATIONAL". The result is not measured again.
     */
    private void setHeaderWordText(String s) {
        headerWord.setText(s);
        headerWord.measure(0, 0);
        var maxWidth = AppUtils.maxDialogWidth(getContext()) - headerWord.getPaddingStart() - headerWord.getPaddingEnd();
        if (headerWord.getMeasuredWidth() > maxWidth) {
            var ss = new SpannableStringBuilder(s);
            ss.insert(s.length() / 2, "\n");
            var size = new AbsoluteSizeSpan(20, true);
            ss.setSpan(size, 0, ss.length(), 0);
            headerWord.setText(ss);
        }
    }

    @Override
    public void onItemAdded(int animDuration) {
        frame.animate().alpha(1).setDuration(animDuration).start();
        frame.setClickable(true);
        visible = true;
        // Removing first keeps repeated adds from queueing more than one pending hint, and the
        // hint runs one second after this call.
        removeCallbacks(hintRunnable);
        postDelayed(hintRunnable, 1000);
    }

    @Override
    public void onItemRemoved(int animDuration) {
        visible = false;
        // The frame is dimmed to 40% opacity rather than hidden, and clicks are blocked while it
        // stays dimmed.
        frame.animate().alpha(0.4f).setDuration(animDuration).start();
        frame.setClickable(false);
    }

    public boolean isBodyOverflowing() {
        // Compares the full height of the laid-out text with the body's inner height.
        // body.getLayout() must already exist, as it does after super.onLayout.
        return body.getLayout().getHeight() > body.getHeight() - body.getPaddingTop() - body.getPaddingBottom();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This runs again on every layout pass. An overflowing body gets scrolling and an
        // ActionClickListener built with this card and 29. Otherwise scrolling is removed and the
        // body stops taking clicks.
        if (isBodyOverflowing()) {
            body.setMovementMethod(new ScrollingMovementMethod());
            body.setOnClickListener(new ActionClickListener(this, 29));
        }
        else {
            body.setMovementMethod(null);
            body.setClickable(false);
        }
    }
}

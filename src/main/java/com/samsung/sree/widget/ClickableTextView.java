/*
 * Builds the view's text from a format template read from XML attributes, turning up to two of its
 * segments into tappable link spans. The template is formatted with a marker in each of its four
 * slots and then split on that marker, so the pieces alternate plain, link, plain, link, plain.
 * The constructor applies the template once when it is non-empty. When the first link text
 * attribute is empty, the slots are filled with empty strings and no links are made.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.sree.R;

import app.di.ResourceIds;

import app.cards.support.ClickableLinkSpan;

public class ClickableTextView extends AppCompatTextView {
    public final int linkColor;
    public String template;
    public String firstUrlText;
    public String secondUrlText;
    public View.OnClickListener urlClickListener;
    public View.OnClickListener secondUrlClickListener;

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attributes are read by index from cardAttrs: 3 is the template, 0 and 1 are the two link
        // texts, and 2 is the link color, which falls back to the accent blue color.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.cardAttrs);
        template = a.getString(3);
        firstUrlText = a.getString(0);
        secondUrlText = a.getString(1);
        linkColor = a.getInteger(2, getContext().getColor(R.color.accent_blue));
        a.recycle();
        if (! TextUtils.isEmpty(template)) {
            applyTemplate();
        }
    }

    public void setOnUrlClickListener(View.OnClickListener urlClickListener) {
        this.urlClickListener = urlClickListener;
    }

    public void setOnSecondUrlClickListener(View.OnClickListener secondUrlClickListener) {
        this.secondUrlClickListener = secondUrlClickListener;
    }

    public final void applyTemplate() {
        String text = template;
        String mark="<L>";
        if (TextUtils.isEmpty(firstUrlText)) {
            setText(String.format(text, "", "", "", ""));
        } else {
            // Example: the template "Read %s terms %s and %s policy %s." becomes "Read <L>terms<L>
            // and <L>policy<L>." and splits into "Read ", "terms", " and ", "policy", ".".
            String str = String.format(text, mark, mark, mark, mark);
            String[] split = str.split(mark);
            setText(split[0]);
            // A template with no marker ends here as plain text, so no link color or movement
            // method is installed.
            if (split.length < 2) {
                return;
            }
            SpannableString linkSpan = new SpannableString(split[1]);
            ClickableLinkSpan t = new ClickableLinkSpan(this, 0);
            linkSpan.setSpan(t, 0, split[1].length(), 0);
            append(linkSpan);
            // split() drops trailing empty parts, so the text after the link may be missing
            if (split.length > 2) {
                append(split[2]);
            }
            // The fourth piece is shown as a link only when the second link text attribute is
            // non-empty.
            if (split.length >= 4 && !TextUtils.isEmpty(secondUrlText)) {
                SpannableString linkSpan2 = new SpannableString(split[3]);
                ClickableLinkSpan t2 = new ClickableLinkSpan(this, 1);
                linkSpan2.setSpan(t2, 0, split[3].length(), 0);
                append(linkSpan2);
            }
            if (split.length == 5) {
                append(split[4]);
            }
            setLinkTextColor(linkColor);
            // ClickableSpan taps reach their spans only through LinkMovementMethod.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}

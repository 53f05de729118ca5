/*
 * Link span for a ClickableTextView that handles one of its two links: kind 0 uses the first URL
 * and its listener, and any other kind uses the second. On a click, the optional listener runs
 * first, then the URL opens through the navigation found for the text view.
 */
package app.cards.support;

import android.text.style.ClickableSpan;
import android.view.View;

import com.samsung.sree.widget.ClickableTextView;

import viewext.ViewNavigationKt;

public final class ClickableLinkSpan extends ClickableSpan {
    public final int kind;
    public final ClickableTextView textView;

    public ClickableLinkSpan(ClickableTextView textView, int kind) {
        super();
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                View.OnClickListener listener = textView.urlClickListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                // The URL opens whether or not a listener is set, and the listener cannot stop it.
                ViewNavigationKt.findNavigation(textView).openUrl(textView.getContext(), textView.firstUrlText);
                return;
            default:
                ClickableTextView textView2 = this.textView;
                View.OnClickListener listener2 = textView2.secondUrlClickListener;
                if (listener2 != null) {
                    listener2.onClick(view);
                }
                ViewNavigationKt.findNavigation(textView2).openUrl(textView2.getContext(), textView2.secondUrlText);
                return;
        }
    }
}

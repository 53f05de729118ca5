/*
 * A URL span that opens its link through the navigation found from the clicked view, and draws its
 * text underlined in linkColor.
 */
package app.fre;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import viewext.ViewNavigationKt;

public final class ColoredUrlSpan extends URLSpan {
    public ColoredUrlSpan(String str) {
        super(str);
    }

    /**
     * It stays 0 until assigned, and 0 as an ARGB color is fully transparent.
     */
    public int linkColor;

    @Override // android.text.style.URLSpan, android.text.style.ClickableSpan
    public final void onClick(View view) {
        String url = getURL();
        // A null URL makes the click do nothing.
        if (url != null) {
            ViewNavigationKt.findNavigation(view).openUrl(view.getContext(), url);
        }
    }

    @Override // android.text.style.URLSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(this.linkColor);
        textPaint.setUnderlineText(true);
    }
}

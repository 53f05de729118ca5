/*
 * Link span that, when clicked, opens its URL through the navigation found for the clicked view
 * rather than the default URLSpan action, and always draws underlined in the colour given at
 * construction.
 */
package com.samsung.sree.util;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import viewext.ViewNavigationKt;

@SuppressLint({"ParcelCreator"})
public class SreeURLSpan extends URLSpan {
    private int linkColor;

    public SreeURLSpan(int linkColor, String url) {
        super(url);
        this.linkColor = linkColor;
    }

    @Override // android.text.style.URLSpan, android.text.style.ClickableSpan
    public void onClick(View widget) {
        String url = getURL();
        // With a null URL the click does nothing.
        if (url != null) {
            ViewNavigationKt.findNavigation(widget).openUrl(widget.getContext(), url);
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint ds) {
        // Overrides the paint's default link colour with the stored one.
        ds.setColor(this.linkColor);
        ds.setUnderlineText(true);
    }
}

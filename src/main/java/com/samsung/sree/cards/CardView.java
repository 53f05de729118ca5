/*
 * A FrameLayout that clips its children to the outline supplied by one CardOutlineProvider. All
 * three constructors chain to the three-argument one, so every instance gets the outline.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import cardkit.CardOutlineProvider;

public class CardView extends FrameLayout {

    @Keep
    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clipping to the outline cuts child content to the provider's shape instead of only using
        // it for shadows; the static provider is shared by all instances.
        setOutlineProvider(sOutlineProvider);
        setClipToOutline(true);
    }

    private static final ViewOutlineProvider sOutlineProvider = new CardOutlineProvider(0);
}

/*
 * Sets up a text-only card with two actions. Texts come from resources, and the secondary button
 * is made visible. Each button gets a GdprClickListener on this card; the two differ only in their
 * second argument, 0 for the primary and 1 for the secondary.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.sree.R;

import app.cards.GdprClickListener;

public class CardGdprData extends CardNoImage {
    public static final int DEFAULT_VALUE = 0;

    @Keep
    public CardGdprData(@NonNull Context context) {
        this(context, null);
    }

    public CardGdprData(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        title.setText(R.string.card_gdpr_data_title);
        message.setText(R.string.card_gdpr_data_message);
        action.setText(R.string.preview);
        action.setOnClickListener(new GdprClickListener(this, 0));
        secondaryAction.setVisibility(VISIBLE);
        secondaryAction.setText(R.string.download);
        secondaryAction.setOnClickListener(new GdprClickListener(this, 1));
    }
}

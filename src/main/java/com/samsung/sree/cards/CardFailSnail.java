/*
 * Displays a message with a call-to-action button taken from its own layout. reset only makes the
 * button visible again, so a use that hid it doesn't leave it hidden for the next one. The message
 * text is left for the next caller to set.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.samsung.sree.R;

import app.cards.Resettable;

public class CardFailSnail extends CardView implements Resettable {
    public static final int DEFAULT_VALUE = 0;
    public final Button cta;
    public final TextView message;

    @Keep
    public CardFailSnail(@NonNull Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.card_fail_snail, this);

        cta = findViewById(R.id.cta);
        message = findViewById(R.id.message);
    }

    @Override
    public final void reset() {
        cta.setVisibility(CardView.VISIBLE);
    }
}

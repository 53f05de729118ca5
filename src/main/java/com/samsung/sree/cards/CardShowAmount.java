/*
 * Holds the views of an amount card: a title, a message, two actions and a right-hand text. The
 * constructor gives the card the card_background color, no elevation and the shared corner radius,
 * then inflates card_show_amount and keeps each child in a public field. There is no bind method,
 * so callers set the text and listeners through these fields.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.samsung.sree.R;

public class CardShowAmount extends androidx.cardview.widget.CardView {

    public final TextView titleView;
    public final TextView messageView;
    public final TextView actionView;
    public final TextView action2View;
    public final TextView rightText;

    @Keep
    public CardShowAmount(Context context) {
        super(context, null, 0);
        setCardBackgroundColor(getContext().getColor(R.color.card_background));
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);

        LayoutInflater.from(getContext()).inflate(R.layout.card_show_amount, this, true);

        titleView = findViewById(R.id.card_title);
        messageView = findViewById(R.id.card_message);
        actionView = findViewById(R.id.card_action);
        action2View = findViewById(R.id.card_action_2);
        rightText = findViewById(R.id.right_text);
    }
}

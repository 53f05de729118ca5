/*
 * Builds a text-only card with the card background color, the shared corner radius and no
 * elevation. It inflates the no-image layout and exposes the title, message, primary and secondary
 * action views. Because these final fields are assigned in the constructor, subclasses such as
 * CardDeleteData and CardGdprData can fill them right after calling super.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.samsung.sree.R;

public class CardNoImage extends androidx.cardview.widget.CardView {
    public final TextView title;
    public final TextView message;
    public final TextView action;
    public final TextView secondaryAction;

    @Keep
    public CardNoImage(Context context) {
        this(context, null);
    }

    public CardNoImage(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setCardBackgroundColor(getContext().getColor(R.color.card_background));
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);

        LayoutInflater.from(getContext()).inflate(R.layout.card_no_image, this, true);
        title = findViewById(R.id.card_title);
        message = findViewById(R.id.card_message);
        action = findViewById(R.id.card_action);
        secondaryAction = findViewById(R.id.card_action_2);
    }
}

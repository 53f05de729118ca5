/*
 * Creates a notification-style card with no elevation and the shared rounded corner radius. It
 * inflates the notification layout and keeps its message, call-to-action and close button as final
 * fields for callers to fill and wire.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.samsung.sree.R;
import com.samsung.sree.widget.ClickableTextView;

public class CardBlueBox extends androidx.cardview.widget.CardView {
    public final ClickableTextView message;
    public final TextView cta;
    public final ImageView closeButton;

    @Keep
    public CardBlueBox(Context context) {
        super(context, null, 0);
        setCardBackgroundColor(null);
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);

        LayoutInflater.from(getContext()).inflate(R.layout.samsung_notification, this, true);
        message = findViewById(R.id.message);
        cta = findViewById(R.id.cta);
        closeButton = findViewById(R.id.close_button);
    }
}

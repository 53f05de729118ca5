/*
 * Holds the views of a post header card. The constructor gives the card no background color of its
 * own, no elevation and the shared corner radius. It inflates card_post_header into itself and
 * keeps each child it looks up in a public final field. The class has no bind or reset, so callers
 * set the header, logo, title, message, action and reaction contents through these fields.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.samsung.sree.R;
import com.samsung.sree.widget.ReactionLayout;

public class CardPostHeader extends androidx.cardview.widget.CardView {

    public final View headerBackground;
    public final TextView header;
    public final ImageView logo;
    public final TextView title;
    public final TextView message;
    public final TextView action;
    public final ReactionLayout reactionsLayout;

    @Keep
    public CardPostHeader(Context context) {
        super(context, null, 0);
        setCardBackgroundColor(null);
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);

        // attachToRoot is true, so the layout's views become children of this card, which lets the
        // findViewById calls below reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.card_post_header, this, true);

        headerBackground = findViewById(R.id.header_background);
        header = findViewById(R.id.header);
        logo = findViewById(R.id.logo);
        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        action = findViewById(R.id.action);
        reactionsLayout = findViewById(R.id.reactions_layout);
    }
}

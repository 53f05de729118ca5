/*
 * A card view holding one history entry's image, amount, date, type, message and action views.
 * Every constructor chains to the three-argument one, which inflates card_history into the card
 * itself and caches each child in a public field. Nothing here writes content into those views, so
 * whoever holds the card fills them.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.samsung.sree.R;

public class CardHistory extends CardView {
    public ImageView cardImage;
    public TextView amountText;
    public TextView dateText;
    public TextView typeText;
    public TextView messageText;
    public View actionView;

    @Keep
    public CardHistory(Context context) {
        this(context, null);
    }

    public CardHistory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardHistory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with the card as root attaches the layout's views to it, and the lookups below
        // depend on that.
        FrameLayout.inflate(context, R.layout.card_history, this);
        cardImage = findViewById(R.id.card_image);
        amountText = findViewById(R.id.card_amount);
        dateText = findViewById(R.id.card_date);
        typeText = findViewById(R.id.card_type);
        messageText = findViewById(R.id.card_message);
        actionView = findViewById(R.id.card_action);
    }
}

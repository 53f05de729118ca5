/*
 * Sets up a text-only card that offers a data deletion action. Its constructor fills the title,
 * message and button label from string resources and gives the primary action a
 * CardActionClickListener that receives this card.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.CardActionClickListener;

import com.samsung.sree.R;

public class CardDeleteData extends CardNoImage {
    public static final int DEFAULT_VALUE = 0;

    @Keep
    public CardDeleteData(@NonNull Context context) {
        this(context, null);
    }

    public CardDeleteData(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        title.setText(R.string.card_delete_data_title);
        message.setText(R.string.card_delete_data_message);
        action.setText(R.string.delete_data);
        // Unlike CardBase's setters, this listener is not wrapped in a DebouncedClickListener.
        action.setOnClickListener(new CardActionClickListener(this, 22));
    }
}

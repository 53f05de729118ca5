/*
 * Small text-and-picture card built on CardBase that also exposes a right-hand text view.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.samsung.sree.R;

public class CardTextPicNormal extends CardBase {

    public TextView rightText;

    @Keep
    public CardTextPicNormal(Context context) {
        super(context, 0);
    }

    @Override
    public final void initViews() {
        // size is set before super.initViews so the inherited setup sees SMALL_TEXT_PIC; rightText
        // is looked up only after that call returns.
        size = CardSize.SMALL_TEXT_PIC;
        super.initViews();
        rightText = findViewById(R.id.right_text);
    }

    @Override
    public final void reset() {
    }
}

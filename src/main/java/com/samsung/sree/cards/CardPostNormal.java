/*
 * Post card built on CardBase that also exposes the layout's reactions view through a public
 * field.
 */
package com.samsung.sree.cards;

import android.content.Context;

import androidx.annotation.Keep;

import com.samsung.sree.R;
import com.samsung.sree.widget.ReactionLayout;

public class CardPostNormal extends CardBase {

    /**
     * Field initializers run after the super constructor returns, so this lookup only finds
     * reactions_layout if CardBase has inflated its layout by then.
     */
    public final ReactionLayout reactionsLayout = findViewById(R.id.reactions_layout);

    @Keep
    public CardPostNormal(Context context) {
        this(context, 0);
    }

    public CardPostNormal(Context context, int variant) {
        super(context, 0);
    }
}

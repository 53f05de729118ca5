/*
 * Wide post card: a CardPostNormal that sets size to ICON_HEADER before the inherited initViews
 * runs.
 */
package com.samsung.sree.cards;

import android.content.Context;

import androidx.annotation.Keep;

public class  CardPostWide extends CardPostNormal {

    @Keep
    public CardPostWide(Context context) {
        super(context, 0);
    }

    @Override
    public final void initViews() {
        size = CardSize.ICON_HEADER;
        super.initViews();
    }
}

/*
 * Card with a single see_more control. bind treats the host as a CardContainer and asks it for the
 * model registered under View.OnClickListener. Whatever it returns becomes the see_more click
 * handler.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Keep;

import com.samsung.sree.R;
import com.samsung.sree.widget.CardContainer;

import app.cards.CardBinding;
import app.cards.CardHost;

public class CardSeeMoreUpdates extends androidx.cardview.widget.CardView implements CardBinding {

    @Keep
    public CardSeeMoreUpdates(Context context) {
        super(context, null, 0);
        setCardBackgroundColor(null);
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);

        LayoutInflater.from(getContext()).inflate(R.layout.card_see_more_updates, this, true);
    }

    @Override
    public final void bind(CardHost host, View view, Object model) {
        CardSeeMoreUpdates card = (CardSeeMoreUpdates) view;
        Boolean update = (Boolean) model;
        // The cast throws ClassCastException when the host is not a CardContainer.
        final CardContainer ca = (CardContainer)host;
        // If findModel yields null, see_more ends up with no click handler, which also drops any
        // handler from an earlier bind.
        View.OnClickListener listener = (View.OnClickListener) ca.findModel(View.OnClickListener.class);
        findViewById(R.id.see_more).setOnClickListener(listener);
    }
}

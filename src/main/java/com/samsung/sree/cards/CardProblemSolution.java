/*
 * Card that shows a problem category followed by a fixed donation message. The constructor styles
 * the card and inflates card_problem_solution. bind takes an ItemKey model and writes its
 * category, a newline and the card_problem_solution_samsung_donates string into the card_msg text
 * view.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.samsung.sree.R;
import com.samsung.sree.db.ItemKey;

import app.cards.CardBinding;
import app.cards.CardHost;

public class CardProblemSolution extends androidx.cardview.widget.CardView implements CardBinding {

    @Keep
    public CardProblemSolution(Context context) {
        super(context);
        setCardBackgroundColor(null);
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);

        LayoutInflater.from(getContext()).inflate(R.layout.card_problem_solution, this, true);
    }

    @Override
    public final void bind(CardHost host, View view, Object model) {
        // Resources and views are reached through the passed view rather than this, so bind acts
        // on whichever instance it is given.
        CardProblemSolution card = (CardProblemSolution) view;
        final ItemKey key = (ItemKey) model;
        final String msg = key.category + '\n' + card.getResources().getString(R.string.card_problem_solution_samsung_donates);
        ((TextView)card.findViewById(R.id.card_msg)).setText(msg);
    }
}

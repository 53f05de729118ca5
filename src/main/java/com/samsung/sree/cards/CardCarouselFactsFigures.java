/*
 * Shows a title above a carousel of facts. bind takes a list of item keys, builds the title from
 * the first key's version and hands the whole list to the container. onStart and onStop flip the
 * framePaused flag on whichever fact view is the current step. That means they rely on the
 * container already holding facts, and on that step being a FactCardView.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.samsung.sree.R;
import com.samsung.sree.db.ItemKey;
import com.samsung.sree.widget.FactsFiguresCarouselContainer;

import app.cards.CardBinding;
import app.cards.CardHost;

import app.cards.support.FactCardView;
import app.cards.support.VisibilityListener;

import java.util.List;

public class CardCarouselFactsFigures extends FrameLayout implements VisibilityListener, CardBinding {
    public final FactsFiguresCarouselContainer factsContainer;
    public final TextView title;

    @Keep
    public CardCarouselFactsFigures(Context context) {
        super(context, null, 0, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.card_carousel_facts_figures, this);
        factsContainer = findViewById(R.id.facts_container);

        title = findViewById(R.id.title);
    }

    @Override
    public final void onStart() {
        // The current step is cast to FactCardView, so any other step type throws
        // ClassCastException.
        FactCardView factCardView = (FactCardView) factsContainer.getStep(factsContainer.currentStep);
        factCardView.framePaused = false;
    }

    @Override
    public final void onStop() {
        FactCardView factCardView = (FactCardView) factsContainer.getStep(factsContainer.currentStep);
        factCardView.framePaused = true;
        factCardView.removeCallbacks(factCardView.hintRunnable);
        // The pending hint is removed before it is posted again one second later, so repeated
        // stops leave at most one queued copy.
        factCardView.postDelayed(factCardView.hintRunnable, 1000L);
    }

    @Override
    public final void bind(CardHost host, View view, Object data) {
        CardCarouselFactsFigures cardView = (CardCarouselFactsFigures) view;
        List<ItemKey> keys = (List<ItemKey>) data;
        // keys.get(0) throws on an empty list, so bind requires at least one key. The title is set
        // on this card's own field, while the string comes from the passed view's context.
        title.setText(cardView.getContext().getString(R.string.card_carousel_fact_title, keys.get(0).version));
        factsContainer.setFacts(keys);
    }
}

/*
 * Mutable feed card record whose public fields back the OrderedCard getters; the delay is always 0
 * and getData returns the post itself.
 */
package app.feed;

import app.cards.CardBinding;
import post.entity.Post;

public final class CardEntry implements OrderedCard {
    public Post data;
    public Class cardClass;
    public int span;
    public CardBinding viewFactory;
    public int order;

    @Override
    public final Class getCardClass() {
        return cardClass;
    }

    @Override
    public final CardBinding getFactory() {
        return viewFactory;
    }

    @Override
    public final int getSpan() {
        return span;
    }

    @Override
    public final long getDelayMillis() {
        return 0;
    }

    @Override
    public final Object getData() {
        return data;
    }

    /**
     * Reads the id from the post, so data must be set first or this throws NullPointerException.
     */
    @Override
    public final String getId() {
        return data.getId();
    }

    @Override
    public final int getOrder() {
        return order;
    }
}

/*
 * Describes a feed card by its id, card class, data and binding factory.
 */
package app.feed;

import app.cards.CardBinding;

public interface FeedCardInfo {
    String getId();

    Class getCardClass();

    Object getData();

    CardBinding getFactory();
}

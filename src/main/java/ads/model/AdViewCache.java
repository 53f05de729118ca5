package ads.model;

/**
 * The pool of ad views of a card list, as its host (app.cards.CardHost) hands it to the cards.
 */
public interface AdViewCache {
}

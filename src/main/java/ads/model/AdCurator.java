package ads.model;

/**
 * The ads of a card list, as its host (app.cards.CardHost) hands them to the cards.
 */
public interface AdCurator {
}

/*
 * Callback that receives the string id of a card to dismiss.
 */
package app.feed;

public interface CardDismissListener {
    void dismissCard(String id);
}

/*
 * Callback pair reporting an item added or removed at a list position.
 */
package app.cards.support;

public interface ItemChangeListener {
    void onItemAdded(int position);
    void onItemRemoved(int position);
}

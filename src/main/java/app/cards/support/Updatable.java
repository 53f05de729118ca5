/*
 * Single-method contract for objects that can be told to refresh.
 */
package app.cards.support;

public interface Updatable {
    void refresh();
}

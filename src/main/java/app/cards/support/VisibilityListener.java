/*
 * Callback pair receiving start and stop notifications.
 */
package app.cards.support;

public interface VisibilityListener {
    void onStart();
    void onStop();
}

/*
 * LockscreenLiveData implements this to draw a new index and republish.
 */
package app.cards;

public interface Refreshable {
    void refresh();
}

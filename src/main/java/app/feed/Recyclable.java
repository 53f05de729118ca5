/*
 * Declares a single recycle() hook that takes no arguments and returns nothing.
 */
package app.feed;

public interface Recyclable {
    void recycle();
}

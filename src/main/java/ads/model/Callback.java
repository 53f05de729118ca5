/*
 * Declares a single run method that takes no arguments and returns nothing.
 */
package ads.model;

public interface Callback {
    void run();
}

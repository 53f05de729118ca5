/*
 * Declares one reset operation with no arguments and no result.
 */
package app.cards;

public interface Resettable {
    void reset();
}

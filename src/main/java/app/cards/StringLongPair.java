/*
 * Immutable pair of a string key and a long timestamp.
 */
package app.cards;

public final class StringLongPair {
    public final String key;
    public final long timestamp;

    public StringLongPair(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }
}

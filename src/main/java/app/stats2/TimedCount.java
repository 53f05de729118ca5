/*
 * A mutable pair of an int count and a long timestamp; with no constructor, both stay zero until
 * assigned.
 */
package app.stats2;

public final class TimedCount {
    public int count;
    public long timestamp;
}

/*
 * A mutable pair of an int count and a long duration; with no constructor, both stay zero until
 * assigned.
 */
package app.stats2;

public final class Snapshot2 {
    public int count;
    public long duration;
}

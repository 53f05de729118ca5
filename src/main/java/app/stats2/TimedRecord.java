/*
 * An immutable triple set once by the constructor, in argument order: count, duration, then flags.
 */
package app.stats2;

public final class TimedRecord {
    public final int count;
    public final long duration;
    public final int flags;

    public TimedRecord(int i, long j, int i2) {
        this.count = i;
        this.duration = j;
        this.flags = i2;
    }
}

/*
 * An immutable holder for a single deadline value set at construction.
 */
package app.work;

public final class DeadlineHolder {
    public final long deadline;

    public DeadlineHolder(long deadline) {
        this.deadline = deadline;
    }
}

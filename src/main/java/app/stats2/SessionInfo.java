package app.stats2;

/**
 * A mutable holder whose string fields stay null until assigned.
 */
public final class SessionInfo {
    public int count;
    public long duration;
    public String label;
    public long start;
    public String title;
}

package app.stats2;

/**
 * A mutable holder whose string fields stay null until assigned. It is a row of the `stats` table
 * (RoomEntityInserter kind 25 binds count, duration, label, start, title to id, timestamp, name,
 * value, statCategory); the accessors give the column names that the stats query and the
 * repository read.
 */
public final class SessionInfo {
    public int count;
    public long duration;
    public String label;
    public long start;
    public String title;

    public int getId() { return count; }
    public void setId(int id) { count = id; }
    public long getTimestamp() { return duration; }
    public void setTimestamp(long timestamp) { duration = timestamp; }
    public String getName() { return label; }
    public void setName(String name) { label = name; }
    public long getValue() { return start; }
    public void setValue(long value) { start = value; }
    public String getStatCategory() { return title; }
    public void setStatCategory(String statCategory) { title = statCategory; }
}

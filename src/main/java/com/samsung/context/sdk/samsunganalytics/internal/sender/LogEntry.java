/*
 * Holds one log record in public mutable fields: a tag, a timestamp, a value and the tracking
 * category it belongs to.
 */
package com.samsung.context.sdk.samsunganalytics.internal.sender;

public final class LogEntry {

    public String tag;
    public long timestamp;
    public String value;
    public TrackingCategory type;

    public LogEntry(long timestamp, String value, TrackingCategory type) {
        // Delegates with an empty tag, so a tag set through this constructor is never null.
        this("", timestamp, value, type);
    }

    public LogEntry(String tag, long timestamp, String value, TrackingCategory type) {
        this.tag = tag;
        this.timestamp = timestamp;
        this.value = value;
        this.type = type;
    }

    /**
     * Leaves every field at its default: null references and a zero timestamp.
     */
    public LogEntry(){}
}

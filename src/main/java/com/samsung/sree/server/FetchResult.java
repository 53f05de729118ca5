/*
 * Holds the outcome of a DownloadCache fetch: either a file or an error, plus timestamps. The four
 * constructors differ in which times they take and in how they set success. Only the (File, long)
 * constructor sets success to true.
 */
package com.samsung.sree.server;

import java.io.File;

public final class FetchResult {
    public final File file;
    public final Exception error;
    public final boolean success;
    public final long lastModified;
    public final long fetchTime;
    /**
     * Not final, so it can be updated after construction.
     */
    public long lastAccess;

    /**
     * createdTime is stored as lastModified, and fetchTime is read from the clock.
     */
    public FetchResult(File file, long createdTime) {
        this.file = file;
        this.success = true;
        this.error = null;
        this.lastModified = createdTime;
        this.fetchTime = System.currentTimeMillis();
        this.lastAccess = System.currentTimeMillis();
    }

    public FetchResult(Exception error, long createdTime) {
        this.error = error;
        this.file = null;
        this.success = false;
        this.lastModified = createdTime;
        this.fetchTime = System.currentTimeMillis();
        this.lastAccess = System.currentTimeMillis();
    }

    /**
     * success stays false even though a file is set; DownloadCache.download builds its results
     * with this constructor.
     */
    public FetchResult(File file, long fetchTime, long lastModified) {
        this.file = file;
        this.success = false;
        this.error = null;
        this.lastModified = lastModified;
        this.fetchTime = fetchTime;
        this.lastAccess = System.currentTimeMillis();
    }

    public FetchResult(Exception error, long fetchTime, long lastModified) {
        this.error = error;
        this.file = null;
        this.success = false;
        this.lastModified = lastModified;
        this.fetchTime = fetchTime;
        this.lastAccess = System.currentTimeMillis();
    }
}

package com.samsung.sree.db;

public final class FileInfo {

    public String path;

    /**
     * Size and duration start at 0 until set, and path and name start as null.
     */
    public long durationMillis = 0;

    public long sizeBytes = 0;

    public String name;
}

package com.samsung.sree.db;

public final class FileInfo {

    public String key;

    /**
     * A row of the `impression` table: id and time start at 0 until set (id 0 asks the table for a
     * new key), and provider and key start as null.
     */
    public long time = 0;

    public long id = 0;

    public String provider;
}

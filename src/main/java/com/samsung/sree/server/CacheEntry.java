/*
 * Holds the metadata DownloadCache keeps per URL, and compares entries on URL, ETag and
 * lastModified together, so download can skip rewriting an unchanged entry.
 */
package com.samsung.sree.server;

import android.text.TextUtils;

import java.util.Arrays;

public final class CacheEntry {
    public String url;
    public String etag;
    public long lastModified;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CacheEntry) {
            CacheEntry other = (CacheEntry) obj;
            return TextUtils.equals(url, other.url) &&
                    TextUtils.equals(etag, other.etag) &&
                    lastModified == other.lastModified;
        }
        // Any other type falls back to identity equality.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, with lastModified boxed to Long.
        return Arrays.hashCode(new Object[]{url, etag, lastModified});
    }
}

/*
 * Four refresh operations, each with an interval of 86400000 ms (24 hours); @Keep stops shrinkers
 * from removing or renaming them.
 */
package com.samsung.sree.app.db;

import androidx.annotation.Keep;

@Keep
public enum Operation {
    UPDATE_QUOTES(86400000),
    UPDATE_POSTS(86400000),
    UPDATE_FACTS_FIGURES(86400000),
    UPDATE_OWNED_WATCH_FACES(86400000);

    private final long refreshTime;

    Operation(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public final long getRefreshTime() {
        return refreshTime;
    }
}

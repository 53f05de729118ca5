/*
 * Sorts WallpaperPackItem objects so unlocked items come before locked ones, because false
 * compares lower than true. Items with the same lock state compare equal, so a stable sort keeps
 * their order.
 */
package com.samsung.sree.server;

import kotlin.comparisons.ComparisonsKt;

import com.samsung.sree.db.WallpaperPackItem;

import java.util.Comparator;

public final class WallpaperLockComparator
implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        boolean bl2 = ((WallpaperPackItem)object).isLocked();
        boolean bl3 = ((WallpaperPackItem)object2).isLocked();
        return ComparisonsKt.compareValues(bl2, bl3);
    }
}

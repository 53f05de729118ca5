/*
 * Immutable pair of a size and a duration, compared by value.
 */
package com.samsung.sree.db;


public final class MediaTotals {
    public final long size;
    public final long duration;

    public MediaTotals(long size, long duration) {
        this.size = size;
        this.duration = duration;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaTotals)) {
            return false;
        }
        MediaTotals mediaTotals = (MediaTotals) obj;
        return this.size == mediaTotals.size && this.duration == mediaTotals.duration;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes 31 * hash(size) + hash(duration). For size 1 and duration 2 this gives 33,
        // since Long.hashCode of a small non-negative value is the value itself.
        return Long.hashCode(this.duration) + (Long.hashCode(this.size) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Yields text such as "Total(size=10, duration=5)".
        StringBuilder sb2 = new StringBuilder("Total(size=");
        sb2.append(this.size);
        sb2.append(", duration=");
        return sb2.append(this.duration).append(")").toString();
    }
}

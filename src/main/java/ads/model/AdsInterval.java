/*
 * An immutable pair of ints, first and interval, compared by value on both.
 */
package ads.model;

import com.applovin.shadow.okio.StringOutlines;

public final class AdsInterval {
    public final int first;
    public final int interval;

    public AdsInterval(int i, int i2) {
        this.first = i;
        this.interval = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdsInterval)) {
            return false;
        }
        AdsInterval adsInterval = (AdsInterval) obj;
        // Checks first before interval and stops at the first mismatch, so both fields must match
        // for equality.
        if (this.first != adsInterval.first) {
            return false;
        }
        return this.interval == adsInterval.interval;
    }

    /**
     * Integer.hashCode returns its argument, so the hash is first times 31 plus interval: first=2,
     * interval=5 gives 67, and the swapped pair gives 157, so order matters.
     */
    public final int hashCode() {
        return Integer.hashCode(this.interval) + (Integer.hashCode(this.first) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AdsInterval(first=");
        sb.append(this.first);
        sb.append(", interval=");
        return StringOutlines.appendValue(sb, ")", this.interval);
    }
}

package androidx.compose.foundation.lazy.layout;

import com.samsung.sree.db.Notification2;

import java.util.Comparator;

/**
 * App comparators merged into one class; kind picks the body.
 */
public final class ComparatorDispatcher implements Comparator {
    public final int kind;

    public ComparatorDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object p0, Object p1) {
        switch (kind) {
            case 23:
                // The debug list of scheduled notifications, earliest start first
                return Long.compare(((Notification2) p0).getShowTimeStart(), ((Notification2) p1).getShowTimeStart());
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}

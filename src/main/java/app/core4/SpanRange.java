/*
 * The spans opened by one tag and the text offset they start from.
 */
package app.core4;

import java.util.List;

public final class SpanRange {
    public final List items;
    public final int start;

    public SpanRange(List list, int i) {
        this.items = list;
        this.start = i;
    }
}

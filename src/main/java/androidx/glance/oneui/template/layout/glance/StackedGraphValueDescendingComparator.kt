/*
 * Comparator that orders StackedGraphValue items by value, largest first, by swapping the operands
 * to compareValues; any other element type fails the cast.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.glance.oneui.template.StackedGraphData
import java.util.Comparator

class StackedGraphValueDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o2 as StackedGraphData.StackedGraphValue).value,
            (o1 as StackedGraphData.StackedGraphValue).value
        )
    }
}

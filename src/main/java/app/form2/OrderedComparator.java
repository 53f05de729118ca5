/*
 * Comparator subtype that adds no methods beyond Comparator.
 */
package app.form2;

import java.util.Comparator;

public interface OrderedComparator extends Comparator {
}

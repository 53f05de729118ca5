/*
 * Orders descriptors by the string form of their names, comparing them as plain Strings.
 */
package app.metadata;

import kotlin.comparisons.ComparisonsKt;
import app.descriptors.Descriptor;
import app.resolve.DescriptorUtils;

import java.util.Comparator;

public final class ByNameComparator implements Comparator {
  @Override
  public final int compare(Object left, Object right) {
    return ComparisonsKt.compareValues(DescriptorUtils.nameOf((Descriptor) left).asString(), DescriptorUtils.nameOf((Descriptor) right).asString());
  }
}

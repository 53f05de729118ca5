/*
 * Singleton comparator that sorts ItemSource values by concrete type, mapping each type to a fixed
 * rank.
 */
package app.form2;

import kotlin.NoWhenBranchMatchedException;

public final class ResultOrderComparator implements OrderedComparator {
  public static final ResultOrderComparator INSTANCE = new ResultOrderComparator();

  @Override
  public final int compare(Object left, Object right) {
    ItemSource first = (ItemSource) left;
    ItemSource second = (ItemSource) right;
    // Rank: ImpactClickAction first, then IdMatcher, null last; any other type is rejected.
    int firstRank;
    if (first instanceof ImpactClickAction) {
      firstRank = 0;
    } else if (first instanceof IdMatcher) {
      firstRank = 1;
    } else {
      if (first != null) {
        throw new NoWhenBranchMatchedException();
      }
      firstRank = 2;
    }
    int secondRank;
    if (second instanceof ImpactClickAction) {
      secondRank = 0;
    } else if (second instanceof IdMatcher) {
      secondRank = 1;
    } else {
      if (second != null) {
        throw new NoWhenBranchMatchedException();
      }
      secondRank = 2;
    }
    // Ranks run from 0 to 2, so the result is between -2 and 2. For example, IdMatcher against
    // null gives 1 - 2 = -1, which puts the IdMatcher first.
    return firstRank - secondRank;
  }
}

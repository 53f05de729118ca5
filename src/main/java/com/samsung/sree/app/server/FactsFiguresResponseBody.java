/*
 * Response body that adds a list of facts-and-figures items to the base code and message; the list
 * stays null until it is set.
 */
package com.samsung.sree.app.server;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class FactsFiguresResponseBody extends BasicResponseBody {
   private List<FactsFiguresResponseBodyItem> factsFigures;

   public final List<FactsFiguresResponseBodyItem> getFactsFigures() {
      return this.factsFigures;
   }

   public final void setFactsFigures(List<FactsFiguresResponseBodyItem> factsFigures) {
      this.factsFigures = factsFigures;
   }
}

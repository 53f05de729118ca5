/*
 * Response body that adds a list of quote items to the base code and message; the list is null
 * until set.
 */
package com.samsung.sree.app.server;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class QuotesResponseBody extends BasicResponseBody {
   private List<QuotesResponseBodyItem> quotes;

   public final List<QuotesResponseBodyItem> getQuotes() {
      return this.quotes;
   }

   public final void setQuotes(List<QuotesResponseBodyItem> quotes) {
      this.quotes = quotes;
   }
}

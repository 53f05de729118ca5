/*
 * Response body that adds a single ResponsePage to the base code and message.
 */
package com.samsung.sree.app.server;

import androidx.annotation.Keep;

@Keep
public final class EvneBexPageResponseBody extends BasicResponseBody {
   private ResponsePage page;

   public final ResponsePage getPage() {
      return this.page;
   }

   public final void setPage(ResponsePage page) {
      this.page = page;
   }
}

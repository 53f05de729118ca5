/*
 * Response body that adds a single store item to the base code and message.
 */
package com.samsung.sree.app.server;

import androidx.annotation.Keep;

@Keep
public final class StoreResponseBody extends BasicResponseBody {
   private StoreResponseBodyItem store;

   public final StoreResponseBodyItem getStore() {
      return this.store;
   }

   public final void setStore(StoreResponseBodyItem store) {
      this.store = store;
   }
}

/*
 * Request body that adds the requested page id to the device fields taken from the base body.
 */
package com.samsung.sree.app.server;

import androidx.annotation.Keep;

@Keep
public final class EvneBexPageRequestBody extends BasicRequestBody {
   private final String pageId;

   public EvneBexPageRequestBody(String pageId) {
      super();
      this.pageId = pageId;
   }

   public final String getPageId() {
      return this.pageId;
   }
}

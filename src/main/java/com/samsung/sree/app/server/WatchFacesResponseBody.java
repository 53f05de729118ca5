/*
 * Response body that adds a list of watch-face items to the base code and message; the list is
 * null until set.
 */
package com.samsung.sree.app.server;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class WatchFacesResponseBody extends BasicResponseBody {
   private List<WatchFaceResponseBodyItem> watchFaces;

   public final List<WatchFaceResponseBodyItem> getWatchFaces() {
      return this.watchFaces;
   }

   public final void setWatchFaces(List<WatchFaceResponseBodyItem> watchFaces) {
      this.watchFaces = watchFaces;
   }
}

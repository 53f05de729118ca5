/*
 * Request body that adds a required account access token to the base device fields.
 */
package com.samsung.sree.app.server;

import androidx.annotation.Keep;

import q5.SamsungAccountManager;

@Keep
public class WatchFacesRequestBody extends BasicRequestBody {
   private final String saToken;

   /**
    * A failed token lookup propagates as AccessTokenException, so no body is built without a
    * token.
    */
   public WatchFacesRequestBody() throws SamsungAccountManager.AccessTokenException {
      this.saToken = SamsungAccountManager.instance.accessToken();
   }

   public final String getSaToken() {
      return this.saToken;
   }
}

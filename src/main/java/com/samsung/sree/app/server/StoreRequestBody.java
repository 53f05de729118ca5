/*
 * Request body that adds the device currency and an account access token to the base device
 * fields.
 */
package com.samsung.sree.app.server;

import androidx.annotation.Keep;

import q5.DeviceInfo;
import q5.SamsungAccountManager;

@Keep
public class StoreRequestBody extends BasicRequestBody {
   private final String currency;
   private final String saToken;

   public StoreRequestBody() {
      this.currency = DeviceInfo.instance.currency();
      String token;
      try {
         token = SamsungAccountManager.instance.accessToken();
      } catch (Exception e) {
         token = "";
      }

      this.saToken = token;
   }

   public final String getCurrency() {
      return this.currency;
   }

   public final String getSaToken() {
      return this.saToken;
   }
}

/*
 * Response body that adds a country string to the base code and message.
 */
package com.samsung.sree.app.server;

import androidx.annotation.Keep;

@Keep
public final class CountryResponseBody extends BasicResponseBody {
   private String country;

   public final String getCountry() {
      return this.country;
   }

   public final void setCountry(String country) {
      this.country = country;
   }
}

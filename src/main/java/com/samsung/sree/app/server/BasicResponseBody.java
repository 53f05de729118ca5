/*
 * Base response payload holding a status code and message, filled in through setters; validate
 * turns any non-200 code into an exception.
 */
package com.samsung.sree.app.server;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public class BasicResponseBody {
   private int code;
   private String message;

   public final int getCode() {
      return this.code;
   }

   public final String getMessage() {
      return this.message;
   }

   public final void setCode(int code) {
      this.code = code;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   /**
    * Code 404 with message "x" throws an IOException reading "GlobalGoals Exception 404: x". A
    * null message appears as "null".
    */
   public final void validate() {
      if (this.code != 200) {
         StringBuilder text = new StringBuilder();
         text.append("GlobalGoals Exception ");
         text.append(this.code);
         text.append(": ");
         text.append(this.message);
         // The leading throw lets the compiler treat this line as ending the method; sneakyThrow
         // itself never returns.
         throw sneakyThrow(new IOException(text.toString()));
      }
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
   }
}

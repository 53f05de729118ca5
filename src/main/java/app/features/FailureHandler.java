/*
 * Overrides JsonHttpClient callbacks: errors and retry limits are ignored, and setting a token
 * only triggers ErrorReporter's report.
 */
package app.features;

import java.io.IOException;

public final class FailureHandler extends JsonHttpClient {
   @Override
   public final void onError(IOException exception, Context2 context) {
   }

   @Override
   public final void setRetryLimit(int limit) {
   }

   @Override
   public final void setAuthToken(String token) {
      ErrorReporter.getInstance().report();
   }
}

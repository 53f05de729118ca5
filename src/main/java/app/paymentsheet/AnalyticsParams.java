/*
 * Base analytics event whose extra parameters default to an empty map; subclasses may override
 * getAdditionalParams.
 */
package app.paymentsheet;

import java.util.Map;

public abstract class AnalyticsParams implements gl.a_2 {
  public Map getAdditionalParams() {
    return kotlin.collections.MapsKt.emptyMap();
  }
}

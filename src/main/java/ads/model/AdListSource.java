/*
 * Declares one method, getAds, which returns a raw, untyped List of ads.
 */
package ads.model;

import java.util.List;

public interface AdListSource {
    List getAds();
}

/*
 * Request payload adding a map from provider name to boolean flag onto the base request fields.
 */
package com.samsung.sree.server;

import java.util.Map;

public class AdsConfigRequestBody extends BasicRequestBody {
    public Map<String, Boolean> providers;
}

/*
 * Request body for evneBex page calls; ApiCacheInterceptor uses pageId as its ETag key.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class EvneBexPageRequestBody extends BasicRequestBody {
    public String[] assetTypes;

    public String pageId;
}

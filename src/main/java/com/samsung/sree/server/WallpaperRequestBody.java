/*
 * Request body that adds the requested asset types to the base fields.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class WallpaperRequestBody extends BasicRequestBody {
    public String[] assetTypes;
}

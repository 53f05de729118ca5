/*
 * Request body that adds a package-private array of asset type strings.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class ResourcesRequestBody extends BasicRequestBody {
    String[] assetTypes;

    public ResourcesRequestBody() {
    }
}

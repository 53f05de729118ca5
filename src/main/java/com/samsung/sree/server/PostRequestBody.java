/*
 * Request body with a single isPromotion flag.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class PostRequestBody extends BasicRequestBody {
    boolean isPromotion;

    public PostRequestBody() {
    }
}

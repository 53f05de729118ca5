/*
 * Request body that adds a saToken string to the base request fields.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class TokenRequestBody extends BasicRequestBody {
    public String saToken;
}

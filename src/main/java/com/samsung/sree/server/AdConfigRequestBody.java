/*
 * Request body that adds a single group string to the BasicRequestBody fields.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class AdConfigRequestBody extends BasicRequestBody {
    public String group;

    public AdConfigRequestBody() {
    }
}

/*
 * Request body naming a subscription by subscriptionId, with its saToken.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class ChangeSubscriptionStateRequestBody extends BasicRequestBody {
    public String saToken;
    public String subscriptionId;

    public ChangeSubscriptionStateRequestBody() {
    }
}

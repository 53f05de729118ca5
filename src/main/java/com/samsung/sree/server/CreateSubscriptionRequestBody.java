/*
 * Request body for creating a subscription: payment method id, currency, amount, goal number,
 * product and price ids, and saToken.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class CreateSubscriptionRequestBody extends BasicRequestBody {
    public String paymentMethodId;
    public String currency;
    public long amount;
    public int goalNo;
    public String productId;
    public String priceId;
    public String saToken;

    public CreateSubscriptionRequestBody() {
    }
}

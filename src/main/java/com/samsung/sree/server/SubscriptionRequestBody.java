/*
 * Request body sending a currency and a saToken.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import app.core4.LocaleCurrencySettings;

@Keep
public class SubscriptionRequestBody extends BasicRequestBody {
    public String currency;
    public String saToken;

    public SubscriptionRequestBody() {
        // The currency comes from LocaleCurrencySettings when the object is built, so a later
        // settings change does not update it; saToken starts as null.
        this.currency = LocaleCurrencySettings.getInstance().currencyCode;
    }
}

package com.samsung.sree.server;

import androidx.annotation.Keep;

import com.samsung.sree.AdsConfig;

@Keep
public class SubscriptionRequestBody extends BasicRequestBody {
    public String currency;
    public String saToken;

    public SubscriptionRequestBody() {
        // Captured once at construction, so later currency changes do not update a body that is
        // already built.
        this.currency = (String) AdsConfig.getCurrencyState().code;
    }
}

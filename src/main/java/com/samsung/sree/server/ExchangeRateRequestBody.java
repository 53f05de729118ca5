/*
 * Request body that adds a currency string to the base request fields.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class ExchangeRateRequestBody extends BasicRequestBody {
    public String currency;

    public ExchangeRateRequestBody() {

    }

}

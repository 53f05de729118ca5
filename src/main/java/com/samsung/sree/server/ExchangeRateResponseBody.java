/*
 * Response carrying a single exchange rate as a double.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public class ExchangeRateResponseBody extends BasicResponseBody {
    public double rate;

    public ExchangeRateResponseBody() {

    }

    @Override
    public void validate() throws IOException {
        double rate;
        super.validate();
        // Accepts only finite rates whose magnitude is at least 0.00001. NaN, infinities, 0 and
        // 0.000001 throw, while a negative rate such as -1.5 passes.
        if (Double.isFinite(rate = this.rate) && !(Math.abs(rate) < 0.00001d)) {
            return;
        }
        throw new IOException("invalid rate");
    }
}

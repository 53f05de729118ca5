/*
 * Earnings response with an amount and auto-donate popup data. validate adds one check after the
 * base ones: a negative amount fails with IOException, zero passes, and autoDonate is not checked.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public class CurrentEarningsResponseBody extends BasicResponseBody {
    public long amount;
    public AutoDonatePopupDataResponse autoDonate;

    @Override
    public void validate() throws IOException {
        super.validate();
        if (this.amount < 0L) {
            throw new IOException("Negative earnings");
        }
    }

    public CurrentEarningsResponseBody() {
    }
}

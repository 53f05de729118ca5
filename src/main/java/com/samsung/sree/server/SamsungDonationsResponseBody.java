/*
 * Response with two int-indexed arrays, donations and counts.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public class SamsungDonationsResponseBody extends BasicResponseBody {
    long[] donations;
    int[] counts;

    public SamsungDonationsResponseBody() {
    }

    @Override
    public void validate() throws IOException {
        super.validate();
        // Both arrays must be non-null with exactly 17 entries each, or "Invalid data" is thrown;
        // the values themselves are not range-checked.
        if (this.donations != null && this.counts != null && this.counts.length == 17 && this.donations.length == 17) {
            return;
        }
        throw new IOException("Invalid data");
    }
}

/*
 * Response body pairing donation totals with counts, both 17-element arrays. validate runs the
 * base checks, then throws IOException if either array is missing or not exactly 17 long; negative
 * values are not rejected.
 */
package com.samsung.sree.stats.domain.model;

import androidx.annotation.Keep;

import com.samsung.sree.server.BasicResponseBody;

import java.io.IOException;

@Keep
public class SamsungDonationsResponseBody extends BasicResponseBody {
    public long[] donations;
    public int[] counts;

    @Override
    public void validate() throws IOException {
        super.validate();
        if (donations == null || counts == null ||
                counts.length != 17 ||
                donations.length != 17) {
            throw new IOException("Invalid data");
        }
    }
}

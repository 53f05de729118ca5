/*
 * Response body holding per-slot donation totals in a fixed array of 17 longs. validate runs the
 * base checks first, then throws IOException for a missing array, any length other than 17, or any
 * negative entry. @Keep preserves the class and its fields through code shrinking.
 */
package com.samsung.sree.stats.domain.model;

import androidx.annotation.Keep;

import com.samsung.sree.server.BasicResponseBody;

import java.io.IOException;

@Keep
public class EveryoneDonationsResponseBody extends BasicResponseBody {
    public long[] donations;

    @Override
    public void validate() throws IOException {
        super.validate();
        if ((donations == null) ||
                (donations.length != 17)) {
            throw new IOException("Invalid donation data");
        }
        for (int i = 0; i < donations.length; i++) {
            if (donations[i] < 0) {
                throw new IOException("Negative donation data");
            }
        }
    }
}

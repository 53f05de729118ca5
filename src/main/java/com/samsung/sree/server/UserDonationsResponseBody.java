/*
 * Response holding a long array of donation values, accepted only when the base checks pass and
 * the array is well-formed.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public class UserDonationsResponseBody extends BasicResponseBody {
    long[] donations;

    public UserDonationsResponseBody() {
    }

    @Override
    public void validate() throws IOException {
        super.validate();
        // A null array or any length other than 17 throws "Invalid donation data"; otherwise the
        // first negative entry throws "Negative donation data", and zero is allowed.
        if (this.donations != null && this.donations.length == 17) {
            for (int i = 0; i < donations.length; ++i) {
                long l = donations[i];
                if (l < 0L) {
                    throw new IOException("Negative donation data");
                }
            }

        } else {
            throw new IOException("Invalid donation data");
        }
    }
}

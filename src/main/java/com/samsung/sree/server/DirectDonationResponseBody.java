/*
 * Payment response carrying clientSecret, paymentStatus and errorType.
 */
package com.samsung.sree.server;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public class DirectDonationResponseBody extends PaymentBasicResponseBody {
    String clientSecret;
    String paymentStatus;
    String errorType;

    public DirectDonationResponseBody() {
    }

    @Override
    public void validate() throws IOException {
        // A non-empty errorType with a code other than 200 throws a ServerResponseException built
        // from this body; an errorType with code 200 still goes through the base checks.
        if (!TextUtils.isEmpty(this.errorType) && this.code != 200) {
            throw new ServerResponseException(this);
        } else {
            super.validate();
        }
    }
}

/*
 * Token-carrying request body for a direct donation; rewardLockId is a boxed Long so it can be
 * sent as null.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
class DirectDonationRequestBody extends TokenRequestBody {
    long amount;
    String currency;
    int goal;
    String paymentMethod;
    String paymentMethodId;
    Long rewardLockId;

    public DirectDonationRequestBody() {
    }
}

/*
 * Payment response that adds a UserSubscription and a stripeErrorCode string to the
 * PaymentBasicResponseBody fields.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import com.samsung.sree.db.UserSubscription;

@Keep
public class CreateSubscriptionResponseBody extends PaymentBasicResponseBody {
    String stripeErrorCode;
    public UserSubscription subscription;

    public CreateSubscriptionResponseBody() {
    }
}

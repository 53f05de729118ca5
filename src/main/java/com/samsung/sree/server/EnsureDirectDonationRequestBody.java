/*
 * Request body that names an existing payment intent by its paymentIntentId.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class EnsureDirectDonationRequestBody extends BasicRequestBody {
    public String paymentIntentId;

    public EnsureDirectDonationRequestBody() {
    }
}

/*
 * Donation response that adds a thanks message to BasicResponseBody's fields.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public final class AdsDonationResponseBody extends BasicResponseBody {
    public ThanksMessage thanksMessage;
}

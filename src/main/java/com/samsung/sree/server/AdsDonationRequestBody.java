/*
 * Request body carrying a donation amount, a goal number and a doubleDonation flag.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class AdsDonationRequestBody extends BasicRequestBody {
    long amount;
    boolean doubleDonation;
    int goal;

    public AdsDonationRequestBody() {
    }
}

/*
 * Request payload adding a goal number, an amount and a double-donation flag onto the base request
 * fields.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class DonateRequestBody extends BasicRequestBody {
    int goal;
    long amount;
    boolean doubleDonation;
}

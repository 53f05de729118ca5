package com.facebook.shimmer;

/**
 * The app's base of the donation types (DirectDonationType, SubscriptionType), merged under this
 * name: name holds the type's name, such as "direct_donation".
 */
public abstract class DonationTypeBase {
    public final Object name;

    public DonationTypeBase(Object obj, int i) {
        this.name = obj;
    }
}

package com.facebook.shimmer;

/**
 * The app's base of the donation types (DirectDonationType, SubscriptionType), merged under this
 * name: c holds the type's name, such as "direct_donation".
 */
public abstract class c {
    public final Object c;

    public c(Object obj, int i) {
        this.c = obj;
    }
}

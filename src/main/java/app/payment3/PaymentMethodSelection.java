/*
 * Parcelable base type for a chosen payment method. Subclasses expose the PaymentMethod and its
 * BannerAdHolder options.
 */
package app.payment3;

import android.os.Parcelable;

import app.parcel4.BannerAdHolder;
import app.parcel4.PaymentMethod;

public abstract class PaymentMethodSelection implements Parcelable {

    public abstract BannerAdHolder getPaymentMethodOptions();

    public abstract PaymentMethod getPaymentMethod();
}

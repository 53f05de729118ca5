/*
 * Callback that receives a chosen PaymentMethod together with its BannerAdHolder options.
 */
package app.payment3;

import app.parcel4.BannerAdHolder;
import app.parcel4.PaymentMethod;

public interface PaymentSelectionListener {
    void onPaymentSelected(BannerAdHolder options, PaymentMethod method);
}

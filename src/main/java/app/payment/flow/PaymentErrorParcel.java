/*
 * Empty abstract Parcelable base; subclasses implement the Parcelable methods themselves.
 */
package app.payment.flow;

import android.os.Parcelable;

public abstract class PaymentErrorParcel implements Parcelable {
}

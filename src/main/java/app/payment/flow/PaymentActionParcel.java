/*
 * Abstract Parcelable base with no members; subclasses supply all parcel behavior.
 */
package app.payment.flow;

import android.os.Parcelable;

public abstract class PaymentActionParcel implements Parcelable {
}

/*
 * Parcelable base type with no members of its own. Subclasses supply all parceling.
 */
package app.payment3;

import android.os.Parcelable;

public abstract class PaymentParcelable implements Parcelable {
}

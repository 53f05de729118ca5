/*
 * Parcelable base whose subclasses must report an integer size through getSize.
 */
package app.payment2;

import android.os.Parcelable;

public abstract class PaymentItemParcelable implements Parcelable {
    public abstract int getSize();
}

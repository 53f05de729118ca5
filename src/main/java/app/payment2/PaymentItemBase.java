/*
 * Parcelable base whose subclasses must expose a string identifier through getId.
 */
package app.payment2;

import android.os.Parcelable;

public abstract class PaymentItemBase implements Parcelable {
    public abstract String getId();
}

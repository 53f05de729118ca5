/*
 * Abstract Parcelable description of a payment item. Subclasses supply title, subtitle, icon
 * resource, payload, nested items and enabled and ready state, while tags is fixed at
 * construction.
 */
package app.payment.flow;

import android.os.Parcelable;

import java.util.Set;

public abstract class PaymentItemParcel implements Parcelable {
    public final Set tags;

    public PaymentItemParcel(Set tags) {
        this.tags = tags;
    }

    public abstract Set getItems();

    public abstract Integer getIconRes();

    public abstract Object getPayload();

    public abstract String getSubtitle();

    public abstract String getTitle();

    public abstract boolean isEnabled();

    public abstract boolean isReady();
}

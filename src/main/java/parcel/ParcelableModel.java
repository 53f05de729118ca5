/*
 * Abstract Parcelable base holding an immutable label and enabled flag set at construction.
 * Subclasses must supply code, detail, kind and status, and all parceling methods are left to
 * them.
 */
package parcel;

import android.os.Parcelable;

import kinds.ModelKind;
import statuses.ModelStatus;

public abstract class ParcelableModel implements Parcelable {
    public final boolean enabled;
    public final String label;

    public ParcelableModel(String label2, boolean enabled2) {
        this.label = label2;
        this.enabled = enabled2;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public abstract String getCode();

    public abstract String getDetail();

    public abstract ModelKind getKind();

    public abstract ModelStatus getStatus();
}

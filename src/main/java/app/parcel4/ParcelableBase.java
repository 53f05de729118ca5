package app.parcel4;

import android.os.Parcelable;

/**
 * Abstract base that adds nothing to Parcelable; subclasses supply the whole contract.
 */
public abstract class ParcelableBase implements Parcelable {
}

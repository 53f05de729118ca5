/*
 * Empty abstract Parcelable base; subclasses implement all parceling themselves.
 */
package parcel;

import android.os.Parcelable;

public abstract class ParcelableValue implements Parcelable {
}

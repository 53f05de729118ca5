package app.parcel4;

import android.os.Parcelable;

/**
 * Abstract base of the app's parcels: describes no special contents; subclasses supply the rest of the contract.
 */
public abstract class ParcelableBase implements Parcelable {

  @Override
  public int describeContents() {
    return 0;
  }
}

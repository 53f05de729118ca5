/*
 * Saved view state that carries one extra int after the parent view's own state.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import creators.ParcelCreatorFactory;

public final class RatingSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<RatingSavedState> CREATOR = new ParcelCreatorFactory(21);
    public int savedValue;

    @Override // android.view.View.BaseSavedState, android.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Written after super's data and read back in that same order by the Parcel constructor;
        // changing the order corrupts restored state.
        parcel.writeInt(this.savedValue);
    }

    public RatingSavedState(Parcel parcel) {
        super(parcel);
        this.savedValue = parcel.readInt();
    }

    public RatingSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}

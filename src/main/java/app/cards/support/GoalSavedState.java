/*
 * Saved view state that adds one int to the parent's state. writeToParcel writes it after the
 * superclass data, and SavedStateCreator reads it back in the same order, so the two must change
 * together.
 */
package app.cards.support;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class GoalSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<GoalSavedState> CREATOR = new SavedStateCreator();
    public int value;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.value);
    }

    public GoalSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }

    public GoalSavedState(Parcelable superState) {
        super(superState);
    }
}

/*
 * Recreates GoalSavedState from a parcel: the superclass state is read first with
 * HorizontalScrollView's class loader, then the int value, matching the write order.
 */
package app.cards.support;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.HorizontalScrollView;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        GoalSavedState state = new GoalSavedState(parcel, HorizontalScrollView.class.getClassLoader());
        state.value = parcel.readInt();
        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoalSavedState[size];
    }
}

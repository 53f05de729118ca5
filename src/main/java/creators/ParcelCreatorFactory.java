package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui2.RatingSavedState;

/**
 * One Parcelable.Creator for several parcelable classes; kind picks the class. Kind 21 is the rating
 * bar's saved state, whose rating follows the parent state in the parcel.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 21:
                RatingSavedState state = new RatingSavedState(parcel);
                state.savedValue = parcel.readInt();
                return state;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 21:
                return new RatingSavedState[size];
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}

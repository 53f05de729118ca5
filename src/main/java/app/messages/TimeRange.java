/*
 * Holds a start time and an end time as longs and writes them as fields 2 and 3, each after a
 * writePackedShorts header with width 8.
 */
package app.messages;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.analytics.AppHelpers;
import creators.ParcelCreatorFactory;
import app.parcel4.ParcelableBase;

public final class TimeRange extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<TimeRange> CREATOR = new ParcelCreatorFactory(18);

    public long startTime;
    /**
     * No ordering between startTime and endTime is checked; both are written as they are.
     */
    public long endTime;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = AppHelpers.beginObjectHeader(20293, dest);
        AppHelpers.writePackedShorts(dest, 2, 8);
        dest.writeLong(this.startTime);
        AppHelpers.writePackedShorts(dest, 3, 8);
        dest.writeLong(this.endTime);
        AppHelpers.finishObjectHeader(headerStart, dest);
    }
}

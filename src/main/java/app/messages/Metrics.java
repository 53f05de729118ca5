/*
 * Writes six public values to a Parcel as fields 2 to 7. Strings go through writeStringField,
 * while the int, long and double values each follow a writePackedShorts header.
 */
package app.messages;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.analytics.AppHelpers;
import creators.ParcelCreatorFactory;
import app.parcel4.ParcelableBase;

public final class Metrics extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<Metrics> CREATOR = new ParcelCreatorFactory(15);

    public int level;
    public long timestamp;
    public String name;
    public String tag;
    public double score;
    public int count;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = AppHelpers.beginObjectHeader(20293, dest);
        // The third argument matches the byte width of the value written next: 4 before writeInt,
        // 8 before writeDouble and writeLong. Changing a field's type means changing this argument
        // too.
        AppHelpers.writePackedShorts(dest, 2, 4);
        dest.writeInt(this.count);
        AppHelpers.writeStringField(dest, 3, this.name);
        AppHelpers.writePackedShorts(dest, 4, 8);
        dest.writeDouble(this.score);
        AppHelpers.writeStringField(dest, 5, this.tag);
        AppHelpers.writePackedShorts(dest, 6, 8);
        dest.writeLong(this.timestamp);
        AppHelpers.writePackedShorts(dest, 7, 4);
        dest.writeInt(this.level);
        AppHelpers.finishObjectHeader(headerStart, dest);
    }
}

/*
 * Serializes five public fields into a Parcel as numbered fields 2 to 6: two strings, then three
 * nested parcelables. The fields sit between a header opened by beginObjectHeader and closed by
 * finishObjectHeader.
 */
package app.messages;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.analytics.AppHelpers;
import creators.ParcelCreatorFactory;
import app.parcel4.ParcelableBase;

public final class Bundle2 extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<Bundle2> CREATOR = new ParcelCreatorFactory(20);

    public String note;

    public String caption;

    public TimeRange range;

    public Label primary;

    public Label secondary;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // finishObjectHeader needs the position returned here, so it must run only after the last
        // field is written.
        int headerStart = AppHelpers.beginObjectHeader(20293, dest);
        AppHelpers.writeStringField(dest, 2, this.note);
        AppHelpers.writeStringField(dest, 3, this.caption);
        AppHelpers.writeParcelableField(dest, 4, this.range, flags);
        AppHelpers.writeParcelableField(dest, 5, this.primary, flags);
        AppHelpers.writeParcelableField(dest, 6, this.secondary, flags);
        AppHelpers.finishObjectHeader(headerStart, dest);
    }
}

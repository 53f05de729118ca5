/*
 * Writes text, a nested Metrics and a nested TimeRange as fields 2, 3 and 5 of one Parcel object.
 */
package app.messages;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.analytics.AppHelpers;
import creators.ParcelCreatorFactory;
import app.parcel4.ParcelableBase;

public final class Envelope extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<Envelope> CREATOR = new ParcelCreatorFactory(16);

    public String text;

    public Metrics metrics;

    public TimeRange range;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = AppHelpers.beginObjectHeader(20293, dest);
        AppHelpers.writeStringField(dest, 2, this.text);
        AppHelpers.writeParcelableField(dest, 3, this.metrics, flags);
        // Field id 4 is skipped, so range travels as field 5; keep this id when changing the
        // layout.
        AppHelpers.writeParcelableField(dest, 5, this.range, flags);
        AppHelpers.finishObjectHeader(headerStart, dest);
    }
}

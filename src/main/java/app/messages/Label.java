/*
 * Carries kind and source strings and writes them as fields 2 and 3 of a Parcel object framed by
 * beginObjectHeader and finishObjectHeader.
 */
package app.messages;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.analytics.AppHelpers;
import creators.ParcelCreatorFactory;
import app.parcel4.ParcelableBase;

public final class Label extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<Label> CREATOR = new ParcelCreatorFactory(19);

    /**
     * Both fields are public and mutable, and stay null until a caller assigns them.
     */
    public String kind;

    public String source;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = AppHelpers.beginObjectHeader(20293, dest);
        AppHelpers.writeStringField(dest, 2, this.kind);
        AppHelpers.writeStringField(dest, 3, this.source);
        AppHelpers.finishObjectHeader(headerStart, dest);
    }
}

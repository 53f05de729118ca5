/*
 * Writes title and body as string fields 2 and 3 inside an object header; CREATOR comes from
 * ParcelCreatorFactory with 13.
 */
package app.messages;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.analytics.AppHelpers;
import creators.ParcelCreatorFactory;
import app.parcel4.ParcelableBase;

public final class Credentials extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<Credentials> CREATOR = new ParcelCreatorFactory(13);

    public String title;
    public String body;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields go between this call and finishObjectHeader, which takes the start position
        // returned here.
        int headerStart = AppHelpers.beginObjectHeader(20293, dest);
        AppHelpers.writeStringField(dest, 2, this.title);
        AppHelpers.writeStringField(dest, 3, this.body);
        AppHelpers.finishObjectHeader(headerStart, dest);
    }
}

/*
 * Writes code and message as string fields 2 and 3 of a Parcel object. The header position from
 * beginObjectHeader is closed by finishObjectHeader.
 */
package app.messages;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.analytics.AppHelpers;
import creators.ParcelCreatorFactory;
import app.parcel4.ParcelableBase;

public final class Token extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<Token> CREATOR = new ParcelCreatorFactory(17);

    /**
     * Public mutable fields that stay null until a caller sets them.
     */
    public String code;
    public String message;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = AppHelpers.beginObjectHeader(20293, dest);
        AppHelpers.writeStringField(dest, 2, this.code);
        AppHelpers.writeStringField(dest, 3, this.message);
        AppHelpers.finishObjectHeader(headerStart, dest);
    }
}

/*
 * Parcelable pairing a version int with a CheckoutError payload, written as field 2 and a nested
 * parcelable in field 3. Its layout matches ParcelableDataItemAlt; the two differ only in the
 * creator they use.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelableBase;
import app.analytics.AppHelpers;
import parcel.IdParcelCreator;

public final class ParcelableDataItem extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableDataItem> CREATOR = new IdParcelCreator(26);
    public final CheckoutError payload;
    public final int version;

    public ParcelableDataItem( final int version, final CheckoutError payload ) {
        this.version = version;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel( final Parcel parcel, final int flags) {
        final int headerPos = AppHelpers.beginObjectHeader( 20293, parcel );
        AppHelpers.writePackedShorts( parcel, 2, 4 );
        parcel.writeInt( this.version );
        // writeToParcel's flags are forwarded, so the nested payload is written under the same
        // flags as this object.
        AppHelpers.writeParcelableField( parcel, 3, this.payload, flags );
        AppHelpers.finishObjectHeader( headerPos, parcel );
    }
}

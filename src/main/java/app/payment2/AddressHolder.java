/*
 * Parcelable contract for objects that can hand back an Address2.
 */
package app.payment2;

import android.os.Parcelable;

import app.address.Address2;

public interface AddressHolder extends Parcelable {
    Address2 getAddress();
}

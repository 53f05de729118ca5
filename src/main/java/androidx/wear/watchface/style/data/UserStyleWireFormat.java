/*
 * Holds a user style as a map from string keys to serialized byte arrays and makes it a platform
 * Parcelable by wrapping itself with ParcelUtils. writeToParcel writes the wrapped form as one
 * nested parcelable, and CREATOR reads that nested parcelable back and unwraps it.
 */
package androidx.wear.watchface.style.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import androidx.versionedparcelable.ParcelUtils;

import m1.a_2;

/**
 * Serializable user style data.
 */
@SuppressLint("BanParcelableUsage")
public class UserStyleWireFormat implements a_2, Parcelable {

    /**
     * Serialized values by key.
     */
    public Map<String, byte[]> h = new HashMap<>();

    public static final Creator<UserStyleWireFormat> CREATOR =
        new Creator<UserStyleWireFormat>() {
            @Override
            public UserStyleWireFormat createFromParcel(Parcel source) {
                // Resolves the nested parcelable with the class loader of this creator, then
                // unwraps it back into a UserStyleWireFormat.
                return ParcelUtils.fromParcelable(
                    source.readParcelable(getClass().getClassLoader())
                );
            }

            @Override
            public UserStyleWireFormat[] newArray(int size) {
                return new UserStyleWireFormat[size];
            }
        };

    /**
     * Used by {@link UserStyleWireFormatParcelizer}.
     */
    UserStyleWireFormat() { }

    public UserStyleWireFormat(@NonNull Map<String, byte[]> h) {
        // Keeps the caller's map itself, not a copy, so later changes to that map show up here.
        this.h = h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(ParcelUtils.toParcelable(this), flags);
    }
}

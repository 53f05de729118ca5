/*
 * Wraps a Bundle of payment fields, reads "value" and "currency" from it, iterates it through
 * BundleIterator, and parcels a copy of it as field 2 inside an object header.
 */
package app.money;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.AppHelpers;
import app.parcel4.ParcelableBase;
import creators.ParcelCreator;
import iteration.BundleIterator;

import java.util.Iterator;

public final class Money extends ParcelableBase implements Iterable {
    public static final Parcelable.Creator<Money> CREATOR = new ParcelCreator(11);
    public final Bundle bundle;

    public Money(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Object getRaw(String key) {
        return this.bundle.get(key);
    }

    public final Double getValue() {
        // Bundle.getDouble gives 0.0 when "value" is absent, so a missing amount reads as zero and
        // is never null despite the boxed return type.
        return this.bundle.getDouble("value");
    }

    @Override
    public final Iterator iterator() {
        return new BundleIterator(this);
    }

    public final String getCurrency() {
        // Returns null when no "currency" string is stored.
        return this.bundle.getString("currency");
    }

    public final Bundle copyBundle() {
        // The Bundle copy constructor copies mappings shallowly, so mutable values stay shared
        // with the field.
        return new Bundle(this.bundle);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes a copy of the bundle as field 2 inside an object header.
        int beginObjectHeader = AppHelpers.beginObjectHeader(20293, dest);
        AppHelpers.writeBundleField(2, copyBundle(), dest);
        // The value returned by beginObjectHeader is handed back here so the header is completed
        // after the field is written.
        AppHelpers.finishObjectHeader(beginObjectHeader, dest);
    }
}

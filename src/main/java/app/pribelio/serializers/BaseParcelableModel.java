/*
 * Abstract Parcelable base whose kotlinx serialization is handled by the b_2 class named in the
 * annotation, and which holds one static companion instance.
 */
package app.pribelio.serializers;

import android.os.Parcelable;

import am.b_2;

import kotlinx.serialization.Serializable;

@Serializable(with = b_2.class)
public abstract class BaseParcelableModel implements Parcelable {
    public static final BaseParcelableModelCompanion Companion = new BaseParcelableModelCompanion();
}

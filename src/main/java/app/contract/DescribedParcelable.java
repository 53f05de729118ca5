/*
 * A Parcelable that can also produce a text description of itself from a given Context.
 */
package app.contract;

import android.content.Context;
import android.os.Parcelable;

public interface DescribedParcelable extends Parcelable {
    String describe(Context context);
}

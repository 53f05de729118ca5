/*
 * Parcelable contract that also takes part in Compose: three operations receive a Composer, and
 * reset takes no arguments.
 */
package app.payment2;

import android.os.Parcelable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;

public interface PaymentParcelable extends Parcelable {
    long measureWidth(Composer arg1, int arg2);

    void drawContent(ComposableLambda arg1, Composer arg2);

    void setExpanded(boolean arg1, Function0 arg2, Composer arg3, int arg4);

    void reset();
}

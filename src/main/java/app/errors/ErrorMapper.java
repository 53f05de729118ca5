/*
 * Maps a Throwable to a d message for display. b_2 is checked first and always gets the
 * connection-error resource. Other throwables show their localized message as literal text with no
 * arguments, and those without a message get the internal-error resource.
 */
package app.errors;

import com.samsung.sree.R;

import stripe.errors.b_2;

import app.contract.d;
import app.contract.e_2;
import app.contract.f;

import kotlin.collections.EmptyList;
import kotlin.collections.ArraysKt;

public abstract class ErrorMapper {

    public static final d toDisplayMessage(Throwable th) {
        if (th instanceof b_2) {
            return e_2.c(R.string.stripe_failure_connection_error, new Object[0], EmptyList.INSTANCE);
        }
        // A null th fails the instanceof test and then throws NullPointerException at this call.
        String localizedMessage = th.getLocalizedMessage();
        if (localizedMessage != null) {
            return new f(localizedMessage, ArraysKt.toList(new Object[0]));
        }
        return e_2.c(R.string.stripe_internal_error, new Object[0], EmptyList.INSTANCE);
    }
}

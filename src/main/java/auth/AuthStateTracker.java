/*
 * Builds its base from the given context and the fixed name "AuthState", and holds a ReentrantLock
 * of its own for each instance.
 */
package auth;

import android.content.Context;

import com.samsung.context.sdk.samsunganalytics.internal.sender.a_2;

import java.util.concurrent.locks.ReentrantLock;

public final class AuthStateTracker extends a_2 {

    public final ReentrantLock lock = new ReentrantLock();

    public AuthStateTracker(Context context) {
        super(context, "AuthState");
    }

}

/*
 * Binder base for the service side of the interface, which also holds the zero constant the proxy
 * refers to.
 */
package account.aidl;

import android.os.Binder;

public abstract class SaServiceStub extends Binder implements SaServiceInterface {
    public static final int NO_ERROR = 0;
}

/*
 * Marker interface for the account binder proxy and stub; it declares nothing beyond IInterface.
 */
package account.aidl;

import android.os.IInterface;

public interface SaServiceInterface extends IInterface {
}

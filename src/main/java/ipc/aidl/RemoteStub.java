/*
 * Abstract binder base for RemoteInterface that defines only a transaction constant of 0.
 */
package ipc.aidl;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteStub extends Binder implements RemoteInterface, IInterface {

  public static final int DEFAULT_TRANSACTION = 0;

}

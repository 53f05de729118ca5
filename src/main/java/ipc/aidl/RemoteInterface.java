/*
 * Marker interface over IInterface, implemented by both RemoteProxy and RemoteStub.
 */
package ipc.aidl;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}

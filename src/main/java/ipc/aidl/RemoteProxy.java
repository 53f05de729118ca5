/*
 * Client-side proxy that sends a parcel to a remote binder and returns the reply, after rethrowing
 * any exception the reply reports.
 */
package ipc.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements RemoteInterface, IInterface {
    public final IBinder remote;

    public RemoteProxy(final IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * The input parcel is recycled in every case, so callers must not reuse it; the returned reply
     * belongs to the caller, who must recycle it.
     */
    public final Parcel transactAndReadReply(final int i, final Parcel parcel) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            remote.transact(i, parcel, obtain, 0);
            // readException throws any exception the remote side wrote into the reply; on such a
            // runtime failure the reply is recycled before rethrowing.
            obtain.readException();
            return obtain;
        } catch (final RuntimeException ex) {
            obtain.recycle();
            throw ex;
        } finally {
            parcel.recycle();
        }
    }
}

/*
 * Client-side proxy that turns each call into a Parcel and sends it over the binder held in the
 * public binder field, so that field must be set before any call. Each method obtains a request
 * and a reply Parcel, writes the interface token first and then its arguments, and calls transact
 * synchronously with flags 0. It then rethrows any remote exception through readException, reads
 * its result, and recycles both Parcels in a finally block. The transaction codes 1 to 4 and the
 * order of the arguments must match the receiving service exactly.
 */
package account.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.session.SamsungAccountCallback;

public final class SaServiceProxy implements SaServiceInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final boolean checkAccessToken(String accessToken) throws RemoteException {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            data.writeString(accessToken);
            if (!binder.transact(2, data, reply, 0)) {
                int unused = SaServiceStub.NO_ERROR;
            }
            reply.readException();
            // A nonzero int in the reply means true and zero means false.
            if (reply.readInt() != 0) {
                result = true;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final String getAuthCode(IBinder callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            // Only the callback binder changes from call to call; the three strings are fixed, and
            // the second one is null.
            data.writeString("YOUR_CLIENT_ID");
            data.writeString(null);
            data.writeString("example.abc.def.example");
            data.writeStrongBinder(callback);
            if (!binder.transact(1, data, reply, 0)) {
                int unused = SaServiceStub.NO_ERROR;
            }
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean sendBundle(Bundle bundle, String str) throws RemoteException {
        boolean result = true;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            data.writeInt(666);
            data.writeString(str);
            // Writing 1 before the bundle follows the AIDL convention for a parcelable that is
            // present, so the receiver reads this int before the bundle's contents.
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            if (!binder.transact(3, data, reply, 0)) {
                int unused = SaServiceStub.NO_ERROR;
            }
            reply.readException();
            // The result stays true unless the reply int is zero.
            if (reply.readInt() == 0) {
                result = false;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Drops the callback registered by getAuthCode under this registration code.
     */
    public final boolean unregisterCallback(String registrationCode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            data.writeString(registrationCode);
            binder.transact(4, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

/*
 * A second binder proxy on l6_2. Both methods write context, primaryBundleId, iconResId and
 * fallbackContext, in that order, into the Parcel from z1. Each then converts the result of r
 * through StringOutlines.i.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.l6_2;

import ipc.ParcelUtil;
import remote.ObjectWrapper;
import remote.RemoteResult;

public final class ResolveProxyAlt extends l6_2 {
    public ResolveProxyAlt(IBinder iBinder, String classPath, int binderVersion) {
        super(iBinder, classPath, binderVersion);
    }

    public final RemoteResult fetchRewarded(ObjectWrapper context, String primaryBundleId, int iconResId, ObjectWrapper fallbackContext) throws RemoteException {
        Parcel args = z1();
        ParcelUtil.writeInterface(args, context);
        args.writeString(primaryBundleId);
        args.writeInt(iconResId);
        ParcelUtil.writeInterface(args, fallbackContext);
        return com.applovin.shadow.okio.StringOutlines.i(r(2, args));
    }

    /**
     * Identical argument layout to fetchRewarded; only the number passed to r differs, 3 here
     * versus 2. Keep the write order in step with fetchRewarded when changing either method.
     */
    public final RemoteResult fetchNative(ObjectWrapper context, String primaryBundleId, int iconResId, ObjectWrapper fallbackContext) throws RemoteException {
        Parcel args = z1();
        ParcelUtil.writeInterface(args, context);
        args.writeString(primaryBundleId);
        args.writeInt(iconResId);
        ParcelUtil.writeInterface(args, fallbackContext);
        return com.applovin.shadow.okio.StringOutlines.i(r(3, args));
    }
}

/*
 * Sends binder calls through the l6_2 base class. Each method packs its arguments into the Parcel
 * returned by z1 and passes it to r with a fixed number. It then turns the reply into a
 * RemoteResult through StringOutlines.i.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.l6_2;

import ipc.ParcelUtil;
import remote.ObjectWrapper;
import remote.RemoteResult;

public final class ResolveProxy extends l6_2 {
    public ResolveProxy(IBinder iBinder, String classPath, int binderVersion) {
        super(iBinder, classPath, binderVersion);
    }

    /**
     * Arguments are written as context, then bundleId, then iconResId. A Parcel is read back in
     * sequence, so reordering these writes changes what the receiving side reads.
     */
    public final RemoteResult fetchBanner(ObjectWrapper context, String bundleId, int iconResId) throws RemoteException {
        Parcel args = z1();
        ParcelUtil.writeInterface(args, context);
        args.writeString(bundleId);
        args.writeInt(iconResId);
        return com.applovin.shadow.okio.StringOutlines.i(r(2, args));
    }

    /**
     * Same argument layout as fetchBanner; only the number passed to r differs, 4 here versus 2.
     */
    public final RemoteResult fetchInterstitial(ObjectWrapper context, String bundleId, int iconResId) throws RemoteException {
        Parcel args = z1();
        ParcelUtil.writeInterface(args, context);
        args.writeString(bundleId);
        args.writeInt(iconResId);
        return com.applovin.shadow.okio.StringOutlines.i(r(4, args));
    }

    /**
     * Same layout as fetchBanner with fallbackContext appended last, sent with 8 instead of 2.
     */
    public final RemoteResult fetchWithFallback(ObjectWrapper context, String primaryBundleId, int iconResId, ObjectWrapper fallbackContext) throws RemoteException {
        Parcel args = z1();
        ParcelUtil.writeInterface(args, context);
        args.writeString(primaryBundleId);
        args.writeInt(iconResId);
        ParcelUtil.writeInterface(args, fallbackContext);
        return com.applovin.shadow.okio.StringOutlines.i(r(8, args));
    }
}

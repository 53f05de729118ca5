/*
 * Requests the connected nodes from a remote service. execute takes the service from the client,
 * writes its interface token and a listener binder into a Parcel, and sends transaction 15.
 * createFailedResult turns a failure Status into a ConnectedNodesResult with an empty node list,
 * so callers never receive a null list.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.RemoteException;

import api.ApiClient;
import app.parcel2.StatusResult;
import binder.ParcelCompat;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.u_2;

import java.util.ArrayList;

public final class GetConnectedNodesCall extends RemoteConfigRepository {
    @Override
    public final StatusResult createFailedResult(Status status) {
        return new ConnectedNodesResult(status, new ArrayList());
    }

    @Override
    public final void execute(ApiClient client) throws RemoteException {
        WidgetTextSemantics service = (WidgetTextSemantics) ((CollectionSourceObserver) client).getService();
        CardActionListener listener = new CardActionListener(this, 2);
        // getClass throws NullPointerException when the client returned no service, and it does so
        // before a Parcel is obtained.
        service.getClass();
        Parcel parcel = Parcel.obtain();
        // The interface token goes first so the receiving side can check the descriptor before it
        // reads the binder.
        parcel.writeInterfaceToken(service.descriptor);
        // Touches ParcelCompat so that its class is initialised.
        int marker = ParcelCompat.marker;
        parcel.writeStrongBinder(listener);
        service.transact(15, parcel);
    }

    public GetConnectedNodesCall(u_2 apiClient, int methodKey) {
        super(apiClient, methodKey);
    }
}

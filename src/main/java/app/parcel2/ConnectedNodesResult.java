/*
 * Pairs a Status with a raw list of nodes, and getStatus returns the stored status.
 * GetConnectedNodesCall builds one with an empty list when the call fails.
 */
package app.parcel2;

import app.parcel2.StatusResult;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public final class ConnectedNodesResult implements StatusResult {

    public final Status status;

    public final ArrayList nodes;

    public ConnectedNodesResult(Status status, ArrayList nodes) {
        this.status = status;
        this.nodes = nodes;
    }

    @Override // StatusResult
    public final Status getStatus() {
        return this.status;
    }
}

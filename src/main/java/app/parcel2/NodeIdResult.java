/*
 * Pairs a Status with a node id string, and getStatus returns the stored status.
 */
package app.parcel2;

import app.parcel2.StatusResult;

import com.google.android.gms.common.api.Status;

public final class NodeIdResult implements StatusResult {

    public final Status status;

    public final String nodeId;

    public NodeIdResult(Status status, String nodeId) {
        this.status = status;
        this.nodeId = nodeId;
    }

    @Override // StatusResult
    public final Status getStatus() {
        return this.status;
    }
}

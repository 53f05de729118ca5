/*
 * Result that returns the given Status from getStatus and exposes the accompanying
 * CapabilityInfoHolder only as a public field.
 */
package app.parcel2;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;

public final class StatusResult implements Result {

  public final Status status;
  public final CapabilityInfoHolder capabilityInfo;

  public StatusResult( final Status status, final CapabilityInfoHolder capabilityInfo ) {
    this.status = status;
    this.capabilityInfo = capabilityInfo;
  }

  @Override
  public final Status getStatus() {
    return status;
  }
}

/*
 * Captures the name and capability set of another CapabilityInfo once, at construction, and
 * returns them unchanged from its getters.
 */
package app.parcel2;

import wearable.CapabilityInfo;

import java.util.Set;

public final class CapabilityInfoHolder implements CapabilityInfo {

  public final String name;
  public final Set<String> capabilities;

  public CapabilityInfoHolder( final CapabilityInfo capabilityInfo ) {
    final String name = capabilityInfo.getName();
    final Set<String> capabilities = capabilityInfo.getCapabilities();
    this.name = name;
    // The set reference is kept as is, so later changes made to that set are visible through
    // getCapabilities.
    this.capabilities = capabilities;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final Set<String> getCapabilities() {
    return capabilities;
  }

}

package app.metadata;

import app.analytics.AppHelpers;
import app.descriptors.Descriptor;

/**
 * AppHelpers subtype that carries a single descriptor, set once at construction.
 */
public final class ClassDataHolder extends AppHelpers {
  public final Descriptor descriptor;

  public ClassDataHolder(Descriptor descriptor) {
    this.descriptor = descriptor;
  }
}

package app.metadata;

import app.analytics.AppHelpers;

/**
 * Stateless AppHelpers subtype with a shared INSTANCE singleton.
 */
public final class FacadeKindMarker extends AppHelpers {
  public static final FacadeKindMarker INSTANCE = new FacadeKindMarker();
}

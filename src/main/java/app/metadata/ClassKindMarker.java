package app.metadata;

import app.analytics.AppHelpers;

/**
 * Stateless AppHelpers subtype with a shared INSTANCE singleton.
 */
public final class ClassKindMarker extends AppHelpers {
  public static final ClassKindMarker INSTANCE = new ClassKindMarker();
}

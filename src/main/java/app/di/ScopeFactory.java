package app.di;

public final class ScopeFactory implements dagger.internal.Provider {
  public ScopeFactory() {
    super();
    return;
  }

  /**
   * Returns a new activity-retained lifecycle on each call; this class holds no state.
   */
  @Override
  public final Object get() {
    return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
  }
}

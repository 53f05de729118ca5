package app.di;

public final class ScopeFactory implements dagger.internal.Provider {
  public ScopeFactory() {
    super();
    return;
  }

  /**
   * Returns a new or.k on each call; this class holds no state.
   */
  @Override
  public final Object get() {
    return new or.k();
  }
}

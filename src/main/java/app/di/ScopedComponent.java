package app.di;

public final class ScopedComponent implements app.hilt.ActivityEntryPoint, app.hilt.RetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
  public final app.di.AppComponent appComponent;
  public final app.di.ScopedComponent self = this;
  public final dagger.internal.Provider sharedProvider;

  public ScopedComponent(final app.di.AppComponent appComponent) {
    super();
    this.appComponent = appComponent;
    // Each ScopedComponent gets its own ScopeFactory, wrapped by dagger.internal.DoubleCheck.provider when the component is
    // built.
    this.sharedProvider = dagger.internal.DoubleCheck.provider(new app.di.ScopeFactory());
    return;
  }
}

package app.di;

public final class ScopedComponent implements pr.a_2, pr.f, sr.a_2 {
  public final app.di.AppComponent appComponent;
  public final app.di.ScopedComponent self = this;
  public final tr.i sharedProvider;

  public ScopedComponent(final app.di.AppComponent appComponent) {
    super();
    this.appComponent = appComponent;
    // Each ScopedComponent gets its own ScopeFactory, wrapped by tr.c.c when the component is
    // built.
    this.sharedProvider = tr.c.c(new app.di.ScopeFactory());
    return;
  }
}

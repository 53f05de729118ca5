/*
 * Hilt service component that keeps only the AppComponent, which BaseSyncService reads to inject
 * SyncService.
 */
package app.di;

public final class ServiceComponent implements CardStatsHost, app.art.binding2.UiMarker, app.notification.NotificationInjector, app.core4.CoreInjector, dagger.hilt.internal.GeneratedComponent {
  public final app.di.AppComponent appComponent;

  public ServiceComponent(final app.di.AppComponent appComponent) {
    super();
    this.appComponent = appComponent;
    return;
  }
}

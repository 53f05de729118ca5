/*
 * Hilt view component that holds only the AppComponent and serves the card container injector
 * interface.
 */
package app.di;

public final class ViewComponent implements app.cards.support.CardContainerInjector, dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {
  public final app.di.AppComponent appComponent;

  public ViewComponent(final app.di.AppComponent appComponent) {
    super();
    this.appComponent = appComponent;
    return;
  }
}

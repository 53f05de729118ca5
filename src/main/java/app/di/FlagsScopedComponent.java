/*
 * Fragment-level Hilt component that keeps the AppComponent and its parent FeatureFlagsComponent
 * and serves the fragment injector and entry-point interfaces it implements. Its only method
 * builds the fragments' view-model factory from the parent's view-model keys and scoped component.
 */
package app.di;

public final class FlagsScopedComponent implements consent.ConsentInjector, impact.video.VideoFragmentInjector, app.permission.PermissionFragmentInjector, app.store3.StoreFragmentInjector, app.store3.StoreListInjector, app.store3.StoreDetailInjector, app.ui2.DonateFragmentInjector, app.ui2.IndiaFragmentInjector, app.ui2.SubscribeFragmentInjector, app.ui2.UpdatesFragmentInjector, app.ui2.ThanksDialogInjector, app.ui2.Refreshable, app.wallpaper.ui.WallpaperInjector, app.wallpaper.ui.WallpaperEntryPoint, app.ui4.SectionInjector, app.ui4.SectionEntryPoint, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent {
  public final app.di.AppComponent appComponent;
  public final app.di.FeatureFlagsComponent flagsComponent;

  public FlagsScopedComponent(final app.di.AppComponent appComponent, final app.di.ScopedComponent scopedComponent, final app.di.FeatureFlagsComponent flagsComponent) {
    super();
    this.appComponent = appComponent;
    this.flagsComponent = flagsComponent;
    return;
  }

  /** The view-model factory of the fragments of this component: the activity's view models and their builder. */
  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // featureFlags() builds a fresh map on every call, so each factory made here gets its own key
    // map. The 3 given to ComponentBuilder is the same value
    // FeatureFlagsComponent.getViewModelComponentBuilder() passes.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        flagsComponent.featureFlags(), new app.builders.ComponentBuilder(3, appComponent, flagsComponent.scopedComponent));
  }
}

package app.di;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import java.util.Map;

/**
 * Serves the many injector and entry-point interfaces listed. It keeps only the app and scoped
 * components it is given, and builds its flag set in featureFlags() on each call.
 */
public final class FeatureFlagsComponent implements app.topic.EvneBexInjector, screens.MainActivityInjector, screens.DonationFeedInjector, adscreens.AdLoadingActivityInjector, adscreens.AdWallActivityInjector, donations.DonationActivityInjector, receipt.ReceiptComponent, goals.GoalDetailsActivityInjector, goals.HowToUseActivityInjector, impact.ImpactVideosActivityInjector, leaderboard.LeaderboardActivityInjector, rewards.ShowRewardActivityInjector, rewards.UnlockFreebieActivityInjector, settings.SettingsActivityInjector, settingsdebug.SettingsDebugActivityInjector, storescreens.StoreProductDetailsActivityInjector, app.activity.injection.HistoryActivityInjector, app.fre.FreActivityInjector, app.art.binding2.LockscreenInjectable, app.debug.DebugEventListener, app.ui2.Marker, app.ui2.HiltEntryPoint, app.viewmodel.FeatureFlagsEntryPoint, app.factory.EntryPointMarker, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.internal.GeneratedComponent {
  public final app.di.AppComponent appComponent;
  public final app.di.FeatureFlagsComponent self = this;
  public final app.di.ScopedComponent scopedComponent;

  public FeatureFlagsComponent(final app.di.AppComponent appComponent, final app.di.ScopedComponent scopedComponent) {
    super();
    this.appComponent = appComponent;
    this.scopedComponent = scopedComponent;
    return;
  }

  /** The component of each Hilt fragment of this activity (Hilt's FragmentComponentManager asks for it). */
  @Override
  public app.builders.FragmentBuilder fragmentComponentBuilder() {
    return new app.builders.FragmentBuilder(appComponent, scopedComponent, this);
  }

  /** The component of each Hilt view of this activity (Hilt's ViewComponentManager asks for it). */
  @Override
  public app.builders.ViewBuilder viewComponentBuilder() {
    return new app.builders.ViewBuilder(appComponent);
  }

  /** The view models that hiltViewModel() of a navigation graph's screen builds, as the activity's factory does (InjectingActivity). */
  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    return featureFlags();
  }

  @Override
  public app.builders.ComponentBuilder getViewModelComponentBuilder() {
    return new app.builders.ComponentBuilder(3, appComponent, scopedComponent);
  }

  /**
   * The view models that Hilt's view-model factory builds through this component's view-model component (binding i of
   * app.di.ViewModelComponent builds the class of key i). Builds a new map on every call. Nothing is cached in this
   * class, so each call repeats all 39 insertions.
   */
  public final Map<Class<?>, Boolean> featureFlags() {
    return LazyClassKeyMap.of(viewModelKeys());
  }

  /** The class names of featureFlags(), in the order of the bindings of app.di.ViewModelComponent. */
  public static Map<String, Boolean> viewModelKeys() {
    // The 39 passed here equals the number of put calls that follow. Keep the two in step when a key
    // is added or removed.
    final MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(39);
    // Every key below is paired with Boolean.TRUE; none is set to false here.
    builder.put("adwall.AdWallViewModel", java.lang.Boolean.TRUE);
    builder.put("app.payment5.DonationViewModel", java.lang.Boolean.TRUE);
    builder.put("app.art.binding2.LockscreenArtViewModel", java.lang.Boolean.TRUE);
    builder.put("app.debug.DebugShowPostsViewModel", java.lang.Boolean.TRUE);
    builder.put("app.feed.DonateViewModel", java.lang.Boolean.TRUE);
    builder.put("app.feed.DonationFeedViewModel", java.lang.Boolean.TRUE);
    builder.put("app.payment5.DonationPriceViewModel", java.lang.Boolean.TRUE);
    builder.put("app.payment5.AdsViewModel", java.lang.Boolean.TRUE);
    builder.put("app.fre.AccountViewModel", java.lang.Boolean.TRUE);
    builder.put("app.feed.GoalDetailsViewModel", java.lang.Boolean.TRUE);
    builder.put("app.history.HistoryViewModel", java.lang.Boolean.TRUE);
    builder.put("app.feed.FeedViewModel", java.lang.Boolean.TRUE);
    builder.put("impact.video.ImpactVideosViewModel", java.lang.Boolean.TRUE);
    builder.put("impact.video.ImpactVideosSavedState", java.lang.Boolean.TRUE);
    builder.put("app.feed.IndiaViewModel", java.lang.Boolean.TRUE);
    builder.put("leaderboard.LeaderboardViewModel", java.lang.Boolean.TRUE);
    builder.put("app.art.binding2.LockscreenViewModel", java.lang.Boolean.TRUE);
    builder.put("app.feed.SyncViewModel", java.lang.Boolean.TRUE);
    builder.put("app.store4.ArtViewModelState", java.lang.Boolean.TRUE);
    builder.put("app.payment5.DonationCheckoutViewModel", java.lang.Boolean.TRUE);
    builder.put("app.payment5.DevelopedByViewModel", java.lang.Boolean.TRUE);
    builder.put("app.debug.DebugViewModel", java.lang.Boolean.TRUE);
    builder.put("cards.viewmodel.CardViewModel", java.lang.Boolean.TRUE);
    builder.put("store.StoreViewModel", java.lang.Boolean.TRUE);
    builder.put("store.ProductDetailViewModel", java.lang.Boolean.TRUE);
    builder.put("store.StoreProductDetailsViewModel", java.lang.Boolean.TRUE);
    builder.put("store.StoreRefreshViewModel", java.lang.Boolean.TRUE);
    builder.put("store.StoreTabsViewModel", java.lang.Boolean.TRUE);
    builder.put("app.feed.SubscriptionsViewModel", java.lang.Boolean.TRUE);
    builder.put("app.payment5.RewardViewModel", java.lang.Boolean.TRUE);
    builder.put("app.evnebex.EvneBexViewModel", java.lang.Boolean.TRUE);
    builder.put("cards.viewmodel.RewardViewModel", java.lang.Boolean.TRUE);
    builder.put("app.feed.UpdatesViewModel", java.lang.Boolean.TRUE);
    builder.put("app.payment5.UpiDonorInfoViewModel", java.lang.Boolean.TRUE);
    builder.put("app.feed.LeaderboardUserViewModel", java.lang.Boolean.TRUE);
    builder.put("packs.PackViewModel", java.lang.Boolean.TRUE);
    builder.put("app.watchface.WatchFaceViewModel", java.lang.Boolean.TRUE);
    builder.put("app.feed.WatchFaceTutorialViewModel", java.lang.Boolean.TRUE);
    builder.put("app.feed.WhatsNewPostsViewModel", java.lang.Boolean.TRUE);
    // builder.build() runs only once, after all 39 keys have been added.
    return builder.build();
  }
}

package app.di;

import android.app.Application;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import dagger.internal.MapBuilder;

import com.samsung.sree.SreeApplication;

public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager {
  public boolean injected;
  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager;

  public BaseApplication() {
    super();
    this.injected = false;
    // componentManager is created with the object and never replaced, so generatedComponent()
    // always goes through the same manager.
    this.componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new app.bridge.AppBridge(this));
    return;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // Field injection runs only once
    if (this.injected != true) {
      this.injected = true;
      // The component must be an AppComponent and this must be a SreeApplication, otherwise these
      // casts throw ClassCastException.
      final CoverBoxContent component = (CoverBoxContent) this.generatedComponent();
      final AppComponent appComponent = (AppComponent) component;
      final SreeApplication application = (SreeApplication) this;
      application.lockscreenHelper = (app.art.binding.PrefRepository) appComponent.binding0.get();
      application.dependencyContainer = (app.art.binding.LockScreenVisibilityPolicy) appComponent.binding1.get();
      application.notificationRepository = (app.notifications.NotificationsRepository) appComponent.binding2.get();
      // Obtained eagerly; the value itself is not used
      final app.art.ArtRepository artRepository = (app.art.ArtRepository) appComponent.binding6.get();
      application.updateScheduler = (app.widget.ArtSource) appComponent.binding8.get();
      // Six workers, six entries, so the 6 passed here matches the put calls below. Each key must
      // equal the worker's fully qualified class name, because the androidx worker factory finds
      // assisted factories by that name.
      final MapBuilder builder = MapBuilder.newMapBuilder(6);
      builder.put("com.samsung.sree.history.domain.HistorySyncWorkManager", appComponent.binding9);
      builder.put("com.samsung.sree.leaderboard.domain.LeaderboardSyncWorkManager", appComponent.binding15);
      builder.put("com.samsung.sree.donations.domain.sync.PricesSyncWorkManager", appComponent.binding20);
      builder.put("com.samsung.sree.stats.domain.StatsSyncWorkManager", appComponent.binding24);
      builder.put("com.samsung.sree.donations.domain.sync.SubscriptionsSyncWorkManager", appComponent.binding27);
      builder.put("com.samsung.sree.appwidget.domain.WidgetUpdateWorker", appComponent.binding30);
      application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(builder.build());
      application.activityRegistry = (ads.AdsRepository) appComponent.binding31.get();
    }
    // All fields are assigned before super.onCreate(). A repeated call skips the block but still
    // reaches super.
    super.onCreate();
    return;
  }
}

/*
 * Base of SyncService. On the service's first onCreate it builds the Hilt service component and
 * fills the service's four scheduler fields from the application component. generatedComponent()
 * creates one ServiceComponentProvider under a lock and delegates to it. onCreate() casts the
 * result to reach the AppComponent, takes the Context from its module and takes
 * PreferencesRepository from binding12.
 */
package app.di;

import android.app.Service;
import android.content.Context;

import com.samsung.sree.SyncService;

public abstract class BaseSyncService extends Service implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * volatile so the double-checked creation in generatedComponent() hands other threads a fully built ServiceComponentProvider.
   */
  public volatile app.hilt.ServiceComponentProvider componentManager;
  public boolean injected;
  public final Object lock;

  public BaseSyncService() {
    super();
    this.lock = new Object();
    this.injected = false;
    return;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: the unlocked null test skips the lock once componentManager is set,
    // and the second test under the lock stops two racing threads from each creating a provider.
    if (this.componentManager == null) {
      synchronized (this.lock) {
        if (this.componentManager == null) {
          this.componentManager = new app.hilt.ServiceComponentProvider(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final void onCreate() {
    // Field injection runs only once
    if (this.injected != true) {
      this.injected = true;
      final CardStatsHost component = (CardStatsHost) this.generatedComponent();
      final SyncService service = (SyncService) this;
      // The component is a ServiceComponent, and its appComponent supplies both the module for the
      // Context and binding12 for PreferencesRepository.
      final AppComponent appComponent = ((ServiceComponent) component).appComponent;
      final Context leaderboardContext = ApplicationContextModulesKt.getContext(appComponent.module);
      com.bumptech.glide.d.d(leaderboardContext);
      service.leaderboardSyncRequest = new app.leaderboard.LeaderboardSyncScheduler(leaderboardContext, (app.storage.PreferencesRepository) appComponent.binding12.get());
      // All four schedulers get the same Context, the module's application context, and take their
      // PreferencesRepository from binding12.
      final Context syncContext = ApplicationContextModulesKt.getContext(appComponent.module);
      com.bumptech.glide.d.d(syncContext);
      service.statsSyncRequest = new app.stats.StatsSyncScheduler(syncContext, (app.storage.PreferencesRepository) appComponent.binding12.get());
      com.bumptech.glide.d.d(syncContext);
      service.subscriptionsSyncRequest = new app.sync.work.SyncScheduler(syncContext, (app.storage.PreferencesRepository) appComponent.binding12.get());
      service.historySyncRequest = new app.sync.HistorySyncScheduler(syncContext, (app.storage.PreferencesRepository) appComponent.binding12.get());
    }
    // onCreate is final, so subclasses can't override it, and the injected fields are set before
    // Service's own onCreate runs.
    super.onCreate();
    return;
  }
}

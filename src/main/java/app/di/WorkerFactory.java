/*
 * Builds the WorkManager worker chosen by kind when the androidx Hilt worker factory calls
 * create(). Each branch passes on the given Context and WorkerParameters, plus the repositories
 * the worker needs, read from component.container's binding fields at that moment. Each create()
 * call therefore goes through those providers again.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.samsung.sree.appwidget.domain.WidgetUpdateWorker;
import com.samsung.sree.donations.domain.sync.PricesSyncWorkManager;
import com.samsung.sree.donations.domain.sync.SubscriptionsSyncWorkManager;
import com.samsung.sree.history.domain.HistorySyncWorkManager;
import com.samsung.sree.leaderboard.domain.LeaderboardSyncWorkManager;
import com.samsung.sree.stats.domain.StatsSyncWorkManager;

/**
 * kind selects which worker create() builds. component supplies the providers, through its
 * container, that the worker reads.
 */
public final class WorkerFactory implements WorkerAssistedFactory {
  public final app.di.DependencyProvider component;
  /**
   * 0 is history, 1 leaderboard, 2 prices, 3 stats and 4 subscriptions. Every other value,
   * negative or above 4, reaches the default branch.
   */
  public final int kind;

  public WorkerFactory(final app.di.DependencyProvider component, final int kind) {
    super();
    this.kind = kind;
    this.component = component;
    return;
  }

  @Override
  public final ListenableWorker create(final Context appContext, final WorkerParameters params) {
    switch (this.kind) {
      case 0:
        return new HistorySyncWorkManager(appContext, params, (app.sync.HistoryRepository) this.component.container.binding10.get(), (app.storage.PreferencesRepository) this.component.container.binding12.get());
      case 1:
        return new LeaderboardSyncWorkManager(appContext, params, (app.leaderboard.LeaderboardRepository) this.component.container.binding16.get(), (app.storage.PreferencesRepository) this.component.container.binding12.get());
      case 2:
        return new PricesSyncWorkManager(appContext, params, (app.donations.DonationRepository) this.component.container.binding21.get(), (app.storage.PreferencesRepository) this.component.container.binding12.get());
      case 3:
        // Here PreferencesRepository is the third argument and SyncTask the fourth, while the
        // other branches put PreferencesRepository fourth.
        return new StatsSyncWorkManager(appContext, params, (app.storage.PreferencesRepository) this.component.container.binding12.get(), (app.stats.SyncTask) this.component.container.binding25.get());
      case 4:
        return new SubscriptionsSyncWorkManager(appContext, params, (app.donations.DonationRepository2) this.component.container.binding28.get(), (app.storage.PreferencesRepository) this.component.container.binding12.get());
      // The default builds the widget worker, which takes only binding8 and no
      // PreferencesRepository.
      default:
        return new WidgetUpdateWorker(appContext, params, (app.widget.ArtSource) this.component.container.binding8.get());
    }
  }
}

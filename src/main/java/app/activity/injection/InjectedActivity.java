/*
 * Picks per-activity setup work from an integer id that each concrete activity passes to the
 * constructor, covering thirteen activity classes under ids 0 to 12. The constructor registers an
 * ActivityContextListener built from this instance, cast to its concrete type, and a fixed second
 * number. injectMembers later switches on the same id and casts generatedComponent() to that
 * activity's injector type. It then reaches the app component through FeatureFlagsComponent and
 * writes repositories from its providers into the activity's fields. The injected2 flag, shared by
 * every branch, limits that field assignment to once per instance.
 */
package app.activity.injection;

import ads.AdsRepository;
import adscreens.AdLoadingActivityInjector;
import adscreens.AdWallActivityInjector;
import app.fre.ActivityContextListener;
import app.di.FeatureFlagsComponent;
import app.di.AppComponent;
import donations.DonationActivityInjector;
import goals.GoalDetailsActivityInjector;
import goals.HowToUseActivityInjector;
import impact.ImpactVideosActivityInjector;
import leaderboard.LeaderboardActivityInjector;
import rewards.ShowRewardActivityInjector;
import rewards.UnlockFreebieActivityInjector;
import settings.SettingsActivityInjector;
import settingsdebug.SettingsDebugActivityInjector;
import app.store2.StoreRepository;
import storescreens.StoreProductDetailsActivityInjector;

import com.samsung.sree.ads.presentation.ui.AdLoadingActivity;
import com.samsung.sree.ads.presentation.ui.AdWallActivity;
import com.samsung.sree.donations.presentation.ui.DonationActivity;
import com.samsung.sree.history.presentation.ui.HistoryActivity;
import com.samsung.sree.impact.presentation.ImpactVideosActivity;
import com.samsung.sree.leaderboard.presentation.ui.LeaderboardActivity;
import com.samsung.sree.rewards.presentation.ui.ShowRewardActivity;
import com.samsung.sree.rewards.presentation.ui.UnlockFreebieActivity;
import com.samsung.sree.settings.SettingsActivity;
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity;
import com.samsung.sree.ui.AppBaseActivity;
import com.samsung.sree.ui.GoalDetailsActivity;
import com.samsung.sree.ui.HowToUseActivity;

/**
 * Each subclass must pass the id whose branches cast to its own class; a mismatched id makes the
 * cast in the constructor throw ClassCastException while the object is still being built.
 */
public abstract class InjectedActivity extends AppBaseActivity {

    // Selects which concrete activity this instance is.
    public final int activityId;
    /**
     * Set by the first injectMembers call, so repeated calls leave the already assigned fields
     * alone.
     */
    public boolean injected2 = false;

    /**
     * activityId is assigned before the switch because injectMembers switches on the same stored
     * value afterwards; the listener is registered during construction.
     */
    public InjectedActivity(int activityId) {
        this.activityId = activityId;
        // The second listener argument is fixed per activity: for example, id 1 pairs the
        // ImpactVideosActivity cast with 3, and id 12 pairs DonationActivity with 25.
        switch (activityId) {
            case 1:
                addOnContextAvailableListener(new ActivityContextListener((ImpactVideosActivity) this, 3));
                break;
            case 2:
                addOnContextAvailableListener(new ActivityContextListener((GoalDetailsActivity) this, 5));
                break;
            case 3:
                addOnContextAvailableListener(new ActivityContextListener((HowToUseActivity) this, 6));
                break;
            case 4:
                addOnContextAvailableListener(new ActivityContextListener((ShowRewardActivity) this, 11));
                break;
            case 5:
                addOnContextAvailableListener(new ActivityContextListener((UnlockFreebieActivity) this, 12));
                break;
            case 6:
                addOnContextAvailableListener(new ActivityContextListener((SettingsActivity) this, 14));
                break;
            case 7:
                addOnContextAvailableListener(new ActivityContextListener((SettingsDebugActivity) this, 17));
                break;
            case 8:
                addOnContextAvailableListener(new ActivityContextListener((LeaderboardActivity) this, 18));
                break;
            case 9:
                addOnContextAvailableListener(new ActivityContextListener((AdLoadingActivity) this, 21));
                break;
            case 10:
                addOnContextAvailableListener(new ActivityContextListener((AdWallActivity) this, 22));
                break;
            case 11:
                addOnContextAvailableListener(new ActivityContextListener((StoreProductDetailsActivity) this, 24));
                break;
            case 12:
                addOnContextAvailableListener(new ActivityContextListener((DonationActivity) this, 25));
                break;
            default:
                // Id 0 lands here, pairing the HistoryActivity cast with 1; any other unlisted id
                // also reaches this cast and so needs a HistoryActivity instance.
                addOnContextAvailableListener(new ActivityContextListener((HistoryActivity) this, 1));

        }
    }

    /**
     * Fills the concrete activity's repository fields from the app-wide component; the id must
     * match the subclass, or the casts of this and of generatedComponent() throw
     * ClassCastException.
     */
    @Override
    public final void injectMembers() {
        // Branch ids mirror the constructor's: id 1 is ImpactVideosActivity in both, and so on up
        // to id 12 for DonationActivity, with id 0 meaning HistoryActivity.
        switch (activityId) {
            case 0:
                // The flag is set before the component is fetched, so a second call skips straight
                // to break without touching generatedComponent().
                if (!injected2) {
                    injected2 = true;
                    // The component is cast twice, here to the activity's injector type and then
                    // to FeatureFlagsComponent, whose appComponent field holds the providers, so
                    // the object must implement both.
                    HistoryActivityInjector injector = (HistoryActivityInjector) generatedComponent();
                    ((HistoryActivity) this).adsRepository = (AdsRepository) ((FeatureFlagsComponent) injector).appComponent.adsRepositoryProvider.get();
                }
                break;
            case 1:
                if (!injected2) {
                    injected2 = true;
                    ImpactVideosActivityInjector injector = (ImpactVideosActivityInjector) generatedComponent();
                    ((ImpactVideosActivity) this).adsRepository = (AdsRepository) ((FeatureFlagsComponent) injector).appComponent.adsRepositoryProvider.get();
                }
                break;
            case 2:
                if (!injected2) {
                    injected2 = true;
                    GoalDetailsActivityInjector injector = (GoalDetailsActivityInjector) generatedComponent();
                    ((GoalDetailsActivity) this).adsRepository = (AdsRepository) ((FeatureFlagsComponent) injector).appComponent.adsRepositoryProvider.get();
                }
                break;
            case 3:
                if (!injected2) {
                    injected2 = true;
                    HowToUseActivityInjector injector = (HowToUseActivityInjector) generatedComponent();
                    HowToUseActivity activity = (HowToUseActivity) this;
                    // Kept in a local because two fields are filled from the same component.
                    AppComponent singleton = ((FeatureFlagsComponent) injector).appComponent;
                    activity.adsRepository = (AdsRepository) singleton.adsRepositoryProvider.get();
                    // pageAdsRepository gets its own get() call on the same provider that filled
                    // adsRepository.
                    activity.pageAdsRepository = (AdsRepository) singleton.adsRepositoryProvider.get();
                }
                break;
            case 4:
                if (!injected2) {
                    injected2 = true;
                    ShowRewardActivityInjector injector = (ShowRewardActivityInjector) generatedComponent();
                    ((ShowRewardActivity) this).adsRepository = (AdsRepository) ((FeatureFlagsComponent) injector).appComponent.adsRepositoryProvider.get();
                }
                break;
            case 5:
                if (!injected2) {
                    injected2 = true;
                    UnlockFreebieActivityInjector injector = (UnlockFreebieActivityInjector) generatedComponent();
                    UnlockFreebieActivity activity = (UnlockFreebieActivity) this;
                    AppComponent singleton = ((FeatureFlagsComponent) injector).appComponent;
                    activity.adsRepository = (AdsRepository) singleton.adsRepositoryProvider.get();
                    // This activity also needs the store repository, taken from a separate
                    // provider on the same component.
                    activity.storeRepository = (StoreRepository) singleton.storeRepositoryProvider.get();
                }
                break;
            case 6:
                if (!injected2) {
                    injected2 = true;
                    SettingsActivityInjector injector = (SettingsActivityInjector) generatedComponent();
                    ((SettingsActivity) this).adsRepository = (AdsRepository) ((FeatureFlagsComponent) injector).appComponent.adsRepositoryProvider.get();
                }
                break;
            case 7:
                if (!injected2) {
                    injected2 = true;
                    SettingsDebugActivityInjector injector = (SettingsDebugActivityInjector) generatedComponent();
                    ((SettingsDebugActivity) this).adsRepository = (AdsRepository) ((FeatureFlagsComponent) injector).appComponent.adsRepositoryProvider.get();
                }
                break;
            case 8:
                if (!injected2) {
                    injected2 = true;
                    LeaderboardActivityInjector injector = (LeaderboardActivityInjector) generatedComponent();
                    ((LeaderboardActivity) this).adsRepository = (AdsRepository) ((FeatureFlagsComponent) injector).appComponent.adsRepositoryProvider.get();
                }
                break;
            case 9:
                if (!injected2) {
                    injected2 = true;
                    AdLoadingActivityInjector injector = (AdLoadingActivityInjector) generatedComponent();
                    AdLoadingActivity activity = (AdLoadingActivity) this;
                    AppComponent singleton = ((FeatureFlagsComponent) injector).appComponent;
                    activity.adsRepository = (AdsRepository) singleton.adsRepositoryProvider.get();
                    // loadingAdsRepository comes from a second get() on the ads provider.
                    activity.loadingAdsRepository = (AdsRepository) singleton.adsRepositoryProvider.get();
                }
                break;
            case 10:
                if (!injected2) {
                    injected2 = true;
                    AdWallActivityInjector injector = (AdWallActivityInjector) generatedComponent();
                    ((AdWallActivity) this).adsRepository = (AdsRepository) ((FeatureFlagsComponent) injector).appComponent.adsRepositoryProvider.get();
                }
                break;
            case 11:
                if (!injected2) {
                    injected2 = true;
                    StoreProductDetailsActivityInjector injector = (StoreProductDetailsActivityInjector) generatedComponent();
                    StoreProductDetailsActivity activity = (StoreProductDetailsActivity) this;
                    AppComponent singleton = ((FeatureFlagsComponent) injector).appComponent;
                    activity.adsRepository = (AdsRepository) singleton.adsRepositoryProvider.get();
                    // Three fields are filled here: two from separate get() calls on the ads
                    // provider and one from the store provider.
                    activity.storeRepository = (StoreRepository) singleton.storeRepositoryProvider.get();
                    activity.productAdsRepository = (AdsRepository) singleton.adsRepositoryProvider.get();
                }
                break;
            case 12:
            // Case 12 shares its body with default, so any id not matched above is treated as a
            // DonationActivity and must be one for the casts to succeed.
            default:
                if (!injected2) {
                    injected2 = true;
                    DonationActivityInjector injector = (DonationActivityInjector) generatedComponent();
                    ((DonationActivity) this).adsRepository = (AdsRepository) ((FeatureFlagsComponent) injector).appComponent.adsRepositoryProvider.get();
                }
                break;
        }
    }
}

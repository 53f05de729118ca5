package reactions.data;

/**
 * Activity component: built once per activity by ActivityComponentProvider from the retained
 * scoped component. It is the entry point of every injected activity, which reads its bindings
 * from the app component (singletonComponent is the same object under the name some injectors use).
 */
public final class ActivityComponentImpl implements app.topic.EvneBexInjector, screens.MainActivityInjector, screens.DonationFeedInjector, adscreens.AdLoadingActivityInjector, adscreens.AdWallActivityInjector, donations.DonationActivityInjector, goals.GoalDetailsActivityInjector, goals.HowToUseActivityInjector, impact.ImpactVideosActivityInjector, leaderboard.LeaderboardActivityInjector, rewards.ShowRewardActivityInjector, rewards.UnlockFreebieActivityInjector, settings.SettingsActivityInjector, settingsdebug.SettingsDebugActivityInjector, storescreens.StoreProductDetailsActivityInjector, app.activity.injection.HistoryActivityInjector, dagger.hilt.internal.GeneratedComponent {
  public final app.di.AppComponent appComponent;
  public final app.di.AppComponent singletonComponent;
  public final app.di.ScopedComponent scopedComponent;

  public ActivityComponentImpl(final app.di.AppComponent appComponent, final app.di.ScopedComponent scopedComponent) {
    super();
    this.appComponent = appComponent;
    this.singletonComponent = appComponent;
    this.scopedComponent = scopedComponent;
    return;
  }
}

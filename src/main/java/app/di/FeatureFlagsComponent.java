package app.di;

import b9.d1_2;
import b9.h3_2;

/**
 * Serves the many injector and entry-point interfaces listed. It keeps only the app and scoped
 * components it is given, and builds its flag set in a() on each call.
 */
public final class FeatureFlagsComponent implements app.topic.EvneBexInjector, screens.MainActivityInjector, screens.DonationFeedInjector, adscreens.AdLoadingActivityInjector, adscreens.AdWallActivityInjector, donations.DonationActivityInjector, goals.GoalDetailsActivityInjector, goals.HowToUseActivityInjector, impact.ImpactVideosActivityInjector, leaderboard.LeaderboardActivityInjector, rewards.ShowRewardActivityInjector, rewards.UnlockFreebieActivityInjector, settings.SettingsActivityInjector, settingsdebug.SettingsDebugActivityInjector, storescreens.StoreProductDetailsActivityInjector, app.activity.injection.HistoryActivityInjector, app.fre.PreviewContentFive, app.art.binding2.LockscreenInjectable, app.debug.DebugEventListener, app.ui2.Marker, app.ui2.HiltEntryPoint, app.viewmodel.FeatureFlagsEntryPoint, app.factory.EntryPointMarker, dagger.hilt.internal.GeneratedComponent {
  public final app.di.AppComponent appComponent;
  public final app.di.FeatureFlagsComponent self = this;
  public final app.di.ScopedComponent scopedComponent;

  public FeatureFlagsComponent(final app.di.AppComponent appComponent, final app.di.ScopedComponent scopedComponent) {
    super();
    this.appComponent = appComponent;
    this.scopedComponent = scopedComponent;
    return;
  }

  /**
   * Builds a new tr.f on every call. Nothing is cached in this class, so each call repeats all 39
   * insertions.
   */
  public final tr.f a() {
    // The 39 passed here equals the number of c calls that follow. Keep the two in step when a key
    // is added or removed.
    final b9.b1_2 builder = d1_2.b(39);
    // Every key below is paired with Boolean.TRUE; none is set to false here.
    builder.c("rf.b", java.lang.Boolean.TRUE);
    builder.c("wg.d", java.lang.Boolean.TRUE);
    builder.c("rh.c", java.lang.Boolean.TRUE);
    builder.c("mi.o", java.lang.Boolean.TRUE);
    builder.c("lj.l", java.lang.Boolean.TRUE);
    builder.c("lj.m", java.lang.Boolean.TRUE);
    builder.c("wg.r", java.lang.Boolean.TRUE);
    builder.c("wg.w", java.lang.Boolean.TRUE);
    builder.c("bh.a", java.lang.Boolean.TRUE);
    builder.c("lj.n", java.lang.Boolean.TRUE);
    builder.c("fh.c", java.lang.Boolean.TRUE);
    builder.c("lj.o", java.lang.Boolean.TRUE);
    builder.c("ih.j0", java.lang.Boolean.TRUE);
    builder.c("ih.k0", java.lang.Boolean.TRUE);
    builder.c("lj.p", java.lang.Boolean.TRUE);
    builder.c("nh.d", java.lang.Boolean.TRUE);
    builder.c("rh.r", java.lang.Boolean.TRUE);
    builder.c("lj.r", java.lang.Boolean.TRUE);
    builder.c("pj.f", java.lang.Boolean.TRUE);
    builder.c("wg.n0", java.lang.Boolean.TRUE);
    builder.c("wg.o0", java.lang.Boolean.TRUE);
    builder.c("mi.k0", java.lang.Boolean.TRUE);
    builder.c("ii.c", java.lang.Boolean.TRUE);
    builder.c("yi.b", java.lang.Boolean.TRUE);
    builder.c("yi.d", java.lang.Boolean.TRUE);
    builder.c("yi.h", java.lang.Boolean.TRUE);
    builder.c("yi.i", java.lang.Boolean.TRUE);
    builder.c("yi.j", java.lang.Boolean.TRUE);
    builder.c("lj.w", java.lang.Boolean.TRUE);
    builder.c("wg.t0", java.lang.Boolean.TRUE);
    builder.c("fj.b", java.lang.Boolean.TRUE);
    builder.c("ii.h", java.lang.Boolean.TRUE);
    builder.c("lj.y", java.lang.Boolean.TRUE);
    builder.c("wg.b1", java.lang.Boolean.TRUE);
    builder.c("lj.z", java.lang.Boolean.TRUE);
    builder.c("pj.k", java.lang.Boolean.TRUE);
    builder.c("wj.h", java.lang.Boolean.TRUE);
    builder.c("lj.a0", java.lang.Boolean.TRUE);
    builder.c("lj.d0", java.lang.Boolean.TRUE);
    // builder.a(true) runs only once, after all 39 keys have been added.
    final h3_2 flags = builder.a(true);
    return new tr.f(flags);
  }
}

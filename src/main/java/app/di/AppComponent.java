/*
 * Builds and holds the application-wide dependency graph as sixty-one public provider fields,
 * binding0 to binding60, where binding N is always made from this component and the index N,
 * through either DependencyProvider or ImmutableMaps.provider. The DependencyProvider ones are
 * wrapped in DoubleCheck, or in SingleCheck for the six that feed BaseApplication's worker map, so
 * their values are built on the first get() and then reused. Once the numbered fields are set, the
 * named fields are pointed at the same provider objects. Callers such as BaseApplication and
 * BaseSyncService read these fields and call get(), and they take their Context from the kept
 * ApplicationContextModule.
 */
package app.di;

import app.util.ImmutableMaps;

/**
 * Because it implements the entry-point interfaces of several packages, one instance can be cast
 * to whichever interface a caller needs. BaseApplication casts generatedComponent() to
 * CoverBoxContent and then to AppComponent.
 */
public final class AppComponent implements CoverBoxContent, app.common.CommonEntryPoint, app.data.DataEntryPoint, app.art.binding2.ArtEntryPoint, app.shared.SharedEntryPoint, app.sync4.SyncEntryPoint, app.hilt.ViewModelEntryPoint, app.hilt.ServiceEntryPoint, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.internal.GeneratedComponent {
  /**
   * binding0 to binding60 are indexed by the number passed, together with this component, to
   * DependencyProvider or ImmutableMaps.provider in the constructor, so binding N always comes
   * from index N. They are public and final, so injection code reads them directly and they can't
   * be swapped after construction.
   */
  public final dagger.internal.Provider binding0;
  public final dagger.internal.Provider binding1;
  public final dagger.internal.Provider binding2;
  public final dagger.internal.Provider binding3;
  public final dagger.internal.Provider binding4;
  public final dagger.internal.Provider binding5;
  public final dagger.internal.Provider binding6;
  public final dagger.internal.Provider binding7;
  public final dagger.internal.Provider binding8;
  public final dagger.internal.Provider binding9;
  public final dagger.internal.Provider binding10;
  public final dagger.internal.Provider binding11;
  public final dagger.internal.Provider binding12;
  public final dagger.internal.Provider binding13;
  public final dagger.internal.Provider binding14;
  public final dagger.internal.Provider binding15;
  public final dagger.internal.Provider binding16;
  public final dagger.internal.Provider binding17;
  public final dagger.internal.Provider binding18;
  public final dagger.internal.Provider binding19;
  public final dagger.internal.Provider binding20;
  public final dagger.internal.Provider binding21;
  public final dagger.internal.Provider binding22;
  public final dagger.internal.Provider binding23;
  public final dagger.internal.Provider binding24;
  public final dagger.internal.Provider binding25;
  public final dagger.internal.Provider binding26;
  public final dagger.internal.Provider binding27;
  public final dagger.internal.Provider binding28;
  public final dagger.internal.Provider binding29;
  public final dagger.internal.Provider binding30;
  public final dagger.internal.Provider binding31;
  public final dagger.internal.Provider binding32;
  public final dagger.internal.Provider binding33;
  public final dagger.internal.Provider binding34;
  public final dagger.internal.Provider binding35;
  public final dagger.internal.Provider binding36;
  public final dagger.internal.Provider binding37;
  public final dagger.internal.Provider binding38;
  public final dagger.internal.Provider binding39;
  public final dagger.internal.Provider binding40;
  public final dagger.internal.Provider binding41;
  public final dagger.internal.Provider binding42;
  public final dagger.internal.Provider binding43;
  public final dagger.internal.Provider binding44;
  public final dagger.internal.Provider binding45;
  public final dagger.internal.Provider binding46;
  public final dagger.internal.Provider binding47;
  public final dagger.internal.Provider binding48;
  public final dagger.internal.Provider binding49;
  public final dagger.internal.Provider binding50;
  public final dagger.internal.Provider binding51;
  public final dagger.internal.Provider binding52;
  public final dagger.internal.Provider binding53;
  public final dagger.internal.Provider binding54;
  public final dagger.internal.Provider binding55;
  public final dagger.internal.Provider binding56;
  public final dagger.internal.Provider binding57;
  public final dagger.internal.Provider binding58;
  public final dagger.internal.Provider binding59;
  public final dagger.internal.Provider binding60;
  // The bindings under the names that DependencyProvider, FeatureProvider and the injectors read.
  public final dagger.internal.Provider prefRepositoryProvider;
  public final dagger.internal.Provider lockScreenVisibilityPolicyProvider;
  public final dagger.internal.Provider lockscreenNotificationsRepositoryProvider;
  public final dagger.internal.Provider notificationDaoProvider;
  public final dagger.internal.Provider currentEarningDaoProvider;
  public final dagger.internal.Provider exchangeRateDaoProvider;
  public final dagger.internal.Provider artRepositoryProvider;
  public final dagger.internal.Provider artWallpaperDaoProvider;
  public final dagger.internal.Provider historyRepositoryProvider;
  public final dagger.internal.Provider historyDaoProvider;
  public final dagger.internal.Provider preferencesRepositoryProvider;
  public final dagger.internal.Provider syncEventBusProvider;
  public final dagger.internal.Provider scopeProvider;
  public final dagger.internal.Provider leaderboardRepositoryProvider;
  public final dagger.internal.Provider serverApiProvider;
  public final dagger.internal.Provider retrofitProvider;
  public final dagger.internal.Provider leaderboardDaoProvider;
  public final dagger.internal.Provider donationRepositoryProvider;
  public final dagger.internal.Provider priceDaoProvider;
  public final dagger.internal.Provider rewardsRepositoryProvider;
  public final dagger.internal.Provider statsRepositoryProvider;
  public final dagger.internal.Provider syncTaskProvider;
  public final dagger.internal.Provider databaseProvider;
  public final dagger.internal.Provider statusCallbackProvider;
  public final dagger.internal.Provider subscriptionDaoProvider;
  public final dagger.internal.Provider adsRepositoryProvider;
  public final dagger.internal.Provider impressionDaoProvider;
  public final dagger.internal.Provider gartaDexDaoProvider;
  public final dagger.internal.Provider postRepositoryProvider;
  public final dagger.internal.Provider postDaoProvider;
  public final dagger.internal.Provider unlockRepositoryProvider;
  public final dagger.internal.Provider storeRepositoryProvider;
  public final dagger.internal.Provider storeDaoProvider;
  public final dagger.internal.Provider accountRepositoryProvider;
  public final dagger.internal.Provider userPopupsDaoProvider;
  public final dagger.internal.Provider wallpaperRepositoryProvider;
  public final dagger.internal.Provider wallpaperCategoryDaoProvider;
  public final dagger.internal.Provider campaignWallpapersDaoProvider;
  public final dagger.internal.Provider earningsRepositoryProvider;
  public final dagger.internal.Provider userDonationDaoProvider;
  public final dagger.internal.Provider uriIntentHelperProvider;
  public final dagger.internal.Provider screenLoaderProvider;
  public final dagger.internal.Provider screenDaoProvider;
  public final dagger.internal.Provider videoRepositoryProvider;
  public final dagger.internal.Provider reactionsRepositoryProvider;
  public final dagger.internal.Provider reactionsDaoProvider;
  public final dagger.internal.Provider stripeServiceProvider;
  public final dagger.internal.Provider evneBexRepositoryProvider;
  public final dagger.internal.Provider evneBexPageDaoProvider;
  public final dagger.internal.Provider storyDaoProvider;
  public final dagger.internal.Provider downloadCacheProvider;
  public final dagger.internal.Provider watchFaceRepositoryProvider;
  public final dagger.internal.Provider watchFacePackDaoProvider;
  public final dagger.internal.Provider fcmRecordRepositoryProvider;
  public final dagger.internal.Provider fcmMessageDaoProvider;
  /**
   * A final reference to the component itself. Field initializers run after super() and before the
   * rest of the constructor body, so it is already set when the first provider is made.
   */
  public final app.di.AppComponent self = this;
  /**
   * The module given to the constructor. BaseSyncService derives the Context for its schedulers
   * from it through ApplicationContextModulesKt.getContext.
   */
  public final dagger.hilt.android.internal.modules.ApplicationContextModule module;

  /**
   * Creates every provider up front, but the DoubleCheck and SingleCheck wrappers don't ask their
   * DependencyProvider for a value until their first get(). A module of null is stored as given,
   * and nothing here checks it.
   */
  public AppComponent(final dagger.hilt.android.internal.modules.ApplicationContextModule module) {
    super();
    // The module is stored before any provider is made, so a provider that reads module through
    // this component finds it already set.
    this.module = module;
    // DoubleCheck builds the value once, under a lock, on the first get(), and returns that same
    // instance on every later call, so it is one object for this component's lifetime. For
    // example, BaseApplication's binding0.get() and any later binding0.get() return the same
    // PrefRepository.
    this.binding0 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 0));
    this.binding1 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 1));
    // ImmutableMaps.provider takes this component and the index directly, and no DoubleCheck or
    // SingleCheck is put around it here. Whether repeated get() calls share one value depends on
    // that method.
    this.binding3 = ImmutableMaps.provider(this, 3);
    this.binding4 = ImmutableMaps.provider(this, 4);
    this.binding5 = ImmutableMaps.provider(this, 5);
    // The assignments don't follow index order: bindings 3 to 5 come before 2, 7 before 6, and 11
    // to 14 before 10. DependencyProvider is handed this component while the constructor is still
    // running, and any field read through it before its assignment is still null, so keep this
    // sequence when inserting bindings.
    this.binding2 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 2));
    this.binding7 = ImmutableMaps.provider(this, 7);
    this.binding6 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 6));
    this.binding8 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 8));
    this.binding11 = ImmutableMaps.provider(this, 11);
    this.binding12 = ImmutableMaps.provider(this, 12);
    this.binding13 = ImmutableMaps.provider(this, 13);
    this.binding14 = ImmutableMaps.provider(this, 14);
    this.binding10 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 10));
    // SingleCheck memoizes without locking. If two threads call get() for the first time at once,
    // each may build a value; later calls return the one that was stored.
    this.binding9 = dagger.internal.SingleCheck.provider(new app.di.DependencyProvider(this, 9));
    this.binding18 = ImmutableMaps.provider(this, 18);
    this.binding17 = ImmutableMaps.provider(this, 17);
    this.binding19 = ImmutableMaps.provider(this, 19);
    this.binding16 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 16));
    // Only the six bindings that BaseApplication puts in the worker map are built with SingleCheck. All
    // others use DoubleCheck or ImmutableMaps.provider.
    this.binding15 = dagger.internal.SingleCheck.provider(new app.di.DependencyProvider(this, 15));
    this.binding22 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 22));
    this.binding23 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 23));
    this.binding21 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 21));
    this.binding20 = dagger.internal.SingleCheck.provider(new app.di.DependencyProvider(this, 20));
    this.binding26 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 26));
    this.binding25 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 25));
    this.binding24 = dagger.internal.SingleCheck.provider(new app.di.DependencyProvider(this, 24));
    this.binding29 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 29));
    this.binding28 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 28));
    this.binding27 = dagger.internal.SingleCheck.provider(new app.di.DependencyProvider(this, 27));
    // binding30 is the last SingleCheck binding. Every DependencyProvider binding created after
    // this line uses DoubleCheck.
    this.binding30 = dagger.internal.SingleCheck.provider(new app.di.DependencyProvider(this, 30));
    this.binding32 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 32));
    this.binding31 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 31));
    this.binding34 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 34));
    this.binding33 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 33));
    this.binding36 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 36));
    this.binding35 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 35));
    this.binding38 = ImmutableMaps.provider(this, 38);
    this.binding37 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 37));
    this.binding40 = ImmutableMaps.provider(this, 40);
    this.binding39 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 39));
    this.binding42 = ImmutableMaps.provider(this, 42);
    this.binding43 = ImmutableMaps.provider(this, 43);
    this.binding41 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 41));
    this.binding45 = ImmutableMaps.provider(this, 45);
    this.binding44 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 44));
    this.binding46 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 46));
    this.binding48 = ImmutableMaps.provider(this, 48);
    this.binding47 = ImmutableMaps.provider(this, 47);
    this.binding49 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 49));
    this.binding51 = ImmutableMaps.provider(this, 51);
    this.binding50 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 50));
    this.binding52 = ImmutableMaps.provider(this, 52);
    this.binding54 = ImmutableMaps.provider(this, 54);
    this.binding55 = ImmutableMaps.provider(this, 55);
    this.binding56 = ImmutableMaps.provider(this, 56);
    // binding53 comes after the ImmutableMaps bindings 54 to 56, just as 57 follows 58 and 59
    // follows 60 below.
    this.binding53 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 53));
    this.binding58 = ImmutableMaps.provider(this, 58);
    this.binding57 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 57));
    this.binding60 = ImmutableMaps.provider(this, 60);
    this.binding59 = dagger.internal.DoubleCheck.provider(new app.di.DependencyProvider(this, 59));
    // The named fields must be assigned after the numbered ones, because the compiler rejects
    // reading a blank final field by its simple name before it is definitely assigned.
    this.prefRepositoryProvider = binding0;
    this.lockScreenVisibilityPolicyProvider = binding1;
    // Shares binding1 with the line above, so both names hand out the same DoubleCheck provider
    // and therefore the same instance.
    this.lockscreenNotificationsRepositoryProvider = binding1;
    // binding2, binding8, binding9, binding15, binding20, binding24, binding27, binding30 and
    // binding33 get no named field. BaseApplication reads binding2, binding8 and the SingleCheck
    // ones by number.
    this.notificationDaoProvider = binding3;
    this.currentEarningDaoProvider = binding4;
    this.exchangeRateDaoProvider = binding5;
    this.artRepositoryProvider = binding6;
    this.artWallpaperDaoProvider = binding7;
    this.historyRepositoryProvider = binding10;
    this.historyDaoProvider = binding11;
    // BaseSyncService and WorkerFactory read binding12 by number; through this name they would get
    // the same provider object.
    this.preferencesRepositoryProvider = binding12;
    this.syncEventBusProvider = binding13;
    this.scopeProvider = binding14;
    this.leaderboardRepositoryProvider = binding16;
    this.serverApiProvider = binding17;
    this.retrofitProvider = binding18;
    this.leaderboardDaoProvider = binding19;
    this.donationRepositoryProvider = binding21;
    this.priceDaoProvider = binding22;
    this.rewardsRepositoryProvider = binding23;
    this.statsRepositoryProvider = binding25;
    // Same provider as statsRepositoryProvider above, so both names resolve to one binding25
    // instance.
    this.syncTaskProvider = binding25;
    this.databaseProvider = binding26;
    this.statusCallbackProvider = binding28;
    this.subscriptionDaoProvider = binding29;
    this.adsRepositoryProvider = binding31;
    this.impressionDaoProvider = binding32;
    this.gartaDexDaoProvider = binding34;
    this.postRepositoryProvider = binding35;
    this.postDaoProvider = binding36;
    this.unlockRepositoryProvider = binding37;
    // Same provider as unlockRepositoryProvider above, so both names yield the binding37 instance.
    this.storeRepositoryProvider = binding37;
    this.storeDaoProvider = binding38;
    this.accountRepositoryProvider = binding39;
    this.userPopupsDaoProvider = binding40;
    this.wallpaperRepositoryProvider = binding41;
    this.wallpaperCategoryDaoProvider = binding42;
    this.campaignWallpapersDaoProvider = binding43;
    this.earningsRepositoryProvider = binding44;
    this.userDonationDaoProvider = binding45;
    this.uriIntentHelperProvider = binding46;
    this.screenLoaderProvider = binding47;
    this.screenDaoProvider = binding48;
    this.videoRepositoryProvider = binding49;
    this.reactionsRepositoryProvider = binding50;
    this.reactionsDaoProvider = binding51;
    this.stripeServiceProvider = binding52;
    this.evneBexRepositoryProvider = binding53;
    this.evneBexPageDaoProvider = binding54;
    this.storyDaoProvider = binding55;
    this.downloadCacheProvider = binding56;
    this.watchFaceRepositoryProvider = binding57;
    this.watchFacePackDaoProvider = binding58;
    this.fcmRecordRepositoryProvider = binding59;
    this.fcmMessageDaoProvider = binding60;
    return;
  }

  /** Hilt's fragments ask it whether the app binds @DisableFragmentGetContextFix; this app binds none. */
  @Override
  public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
    return java.util.Collections.emptySet();
  }
}

/*
 * Per-view-model Hilt component. It keeps the AppComponent and the SavedStateHandle it was created
 * with, and builds thirty-nine FeatureProvider fields, binding0 to binding38, each from the
 * AppComponent, this component and its own index. getHiltViewModelMap() pairs those providers by
 * position with the class names from FeatureFlagsComponent.viewModelKeys() and returns them keyed
 * by class, which lets Hilt's view-model factory find the provider for a requested view model. The
 * binding order and the key order must stay aligned: moving either maps a class to another view
 * model's provider.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponent implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
  public final app.di.AppComponent appComponent;
  /**
   * binding N is the provider for the N-th key of FeatureFlagsComponent.viewModelKeys(). For
   * example, binding0 serves adwall.AdWallViewModel and binding38 serves
   * app.feed.WhatsNewPostsViewModel.
   */
  public final app.di.FeatureProvider binding0;
  public final app.di.FeatureProvider binding1;
  public final app.di.FeatureProvider binding2;
  public final app.di.FeatureProvider binding3;
  public final app.di.FeatureProvider binding4;
  public final app.di.FeatureProvider binding5;
  public final app.di.FeatureProvider binding6;
  public final app.di.FeatureProvider binding7;
  public final app.di.FeatureProvider binding8;
  public final app.di.FeatureProvider binding9;
  public final app.di.FeatureProvider binding10;
  public final app.di.FeatureProvider binding11;
  public final app.di.FeatureProvider binding12;
  public final app.di.FeatureProvider binding13;
  public final app.di.FeatureProvider binding14;
  public final app.di.FeatureProvider binding15;
  public final app.di.FeatureProvider binding16;
  public final app.di.FeatureProvider binding17;
  public final app.di.FeatureProvider binding18;
  public final app.di.FeatureProvider binding19;
  public final app.di.FeatureProvider binding20;
  public final app.di.FeatureProvider binding21;
  public final app.di.FeatureProvider binding22;
  public final app.di.FeatureProvider binding23;
  public final app.di.FeatureProvider binding24;
  public final app.di.FeatureProvider binding25;
  public final app.di.FeatureProvider binding26;
  public final app.di.FeatureProvider binding27;
  public final app.di.FeatureProvider binding28;
  public final app.di.FeatureProvider binding29;
  public final app.di.FeatureProvider binding30;
  public final app.di.FeatureProvider binding31;
  public final app.di.FeatureProvider binding32;
  public final app.di.FeatureProvider binding33;
  public final app.di.FeatureProvider binding34;
  public final app.di.FeatureProvider binding35;
  public final app.di.FeatureProvider binding36;
  public final app.di.FeatureProvider binding37;
  public final app.di.FeatureProvider binding38;
  /**
   * Public and reachable from each FeatureProvider, since each one is given this component.
   */
  public final SavedStateHandle savedState;

  public ViewModelComponent(final app.di.AppComponent appComponent, final app.di.ScopedComponent scopedComponent, final SavedStateHandle savedState) {
    super();
    this.appComponent = appComponent;
    this.savedState = savedState;
    // The FeatureProviders are built eagerly, one per index. Unlike AppComponent's bindings, they
    // are not wrapped in DoubleCheck or SingleCheck, so nothing in this class caches what they
    // return.
    this.binding0 = new app.di.FeatureProvider(appComponent, this, 0);
    this.binding1 = new app.di.FeatureProvider(appComponent, this, 1);
    this.binding2 = new app.di.FeatureProvider(appComponent, this, 2);
    this.binding3 = new app.di.FeatureProvider(appComponent, this, 3);
    this.binding4 = new app.di.FeatureProvider(appComponent, this, 4);
    this.binding5 = new app.di.FeatureProvider(appComponent, this, 5);
    this.binding6 = new app.di.FeatureProvider(appComponent, this, 6);
    this.binding7 = new app.di.FeatureProvider(appComponent, this, 7);
    this.binding8 = new app.di.FeatureProvider(appComponent, this, 8);
    this.binding9 = new app.di.FeatureProvider(appComponent, this, 9);
    this.binding10 = new app.di.FeatureProvider(appComponent, this, 10);
    this.binding11 = new app.di.FeatureProvider(appComponent, this, 11);
    this.binding12 = new app.di.FeatureProvider(appComponent, this, 12);
    this.binding13 = new app.di.FeatureProvider(appComponent, this, 13);
    this.binding14 = new app.di.FeatureProvider(appComponent, this, 14);
    this.binding15 = new app.di.FeatureProvider(appComponent, this, 15);
    this.binding16 = new app.di.FeatureProvider(appComponent, this, 16);
    this.binding17 = new app.di.FeatureProvider(appComponent, this, 17);
    this.binding18 = new app.di.FeatureProvider(appComponent, this, 18);
    this.binding19 = new app.di.FeatureProvider(appComponent, this, 19);
    this.binding20 = new app.di.FeatureProvider(appComponent, this, 20);
    this.binding21 = new app.di.FeatureProvider(appComponent, this, 21);
    this.binding22 = new app.di.FeatureProvider(appComponent, this, 22);
    this.binding23 = new app.di.FeatureProvider(appComponent, this, 23);
    this.binding24 = new app.di.FeatureProvider(appComponent, this, 24);
    this.binding25 = new app.di.FeatureProvider(appComponent, this, 25);
    this.binding26 = new app.di.FeatureProvider(appComponent, this, 26);
    this.binding27 = new app.di.FeatureProvider(appComponent, this, 27);
    this.binding28 = new app.di.FeatureProvider(appComponent, this, 28);
    this.binding29 = new app.di.FeatureProvider(appComponent, this, 29);
    this.binding30 = new app.di.FeatureProvider(appComponent, this, 30);
    this.binding31 = new app.di.FeatureProvider(appComponent, this, 31);
    this.binding32 = new app.di.FeatureProvider(appComponent, this, 32);
    this.binding33 = new app.di.FeatureProvider(appComponent, this, 33);
    this.binding34 = new app.di.FeatureProvider(appComponent, this, 34);
    this.binding35 = new app.di.FeatureProvider(appComponent, this, 35);
    this.binding36 = new app.di.FeatureProvider(appComponent, this, 36);
    this.binding37 = new app.di.FeatureProvider(appComponent, this, 37);
    this.binding38 = new app.di.FeatureProvider(appComponent, this, 38);
    return;
  }

  /** The providers of the view models of FeatureFlagsComponent.featureFlags(): binding i builds the class of key i. */
  @Override
  public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
    // Arrays.asList keeps argument order, so bindings.get(i) is binding i. Leaving a binding out
    // or moving one shifts every later pairing.
    final java.util.List<app.di.FeatureProvider> bindings = java.util.Arrays.asList(binding0, binding1, binding2, binding3,
        binding4, binding5, binding6, binding7, binding8, binding9, binding10, binding11, binding12, binding13, binding14,
        binding15, binding16, binding17, binding18, binding19, binding20, binding21, binding22, binding23, binding24,
        binding25, binding26, binding27, binding28, binding29, binding30, binding31, binding32, binding33, binding34,
        binding35, binding36, binding37, binding38);
    // Sized to the 39 providers, the same count that viewModelKeys() adds.
    final dagger.internal.MapBuilder<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> map =
        dagger.internal.MapBuilder.newMapBuilder(bindings.size());
    int i = 0;
    // viewModelKeys() builds a fresh 39-entry map on each call, and its keys come back in
    // insertion order, so key i meets bindings.get(i). For example, key 0, adwall.AdWallViewModel,
    // gets binding0, and key 13, impact.video.ImpactVideosSavedState, gets binding13. More keys
    // than bindings would make get(i) throw IndexOutOfBoundsException, and fewer keys would leave
    // the last bindings unmapped.
    for (String key : app.di.FeatureFlagsComponent.viewModelKeys().keySet()) {
      map.put(key, (javax.inject.Provider) bindings.get(i++));
    }
    // LazyClassKeyMap.of turns the class-name keys into a Class-keyed view without loading every
    // class up front. A lookup by Class matches the entry whose key equals that class's name.
    return dagger.internal.LazyClassKeyMap.of(map.build());
  }

  /** None of the view models takes assisted arguments. */
  @Override
  public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return java.util.Collections.emptyMap();
  }
}

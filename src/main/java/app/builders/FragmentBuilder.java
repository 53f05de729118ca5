/*
 * Collects the app, activity and feature-flag components at construction and the fragment through
 * fragment(), then build() makes a FlagsScopedComponent from the three components, so fragment()
 * must be called before build().
 */
package app.builders;

import androidx.fragment.app.Fragment;

import app.di.AppComponent;
import app.di.FeatureFlagsComponent;
import app.di.FlagsScopedComponent;
import app.di.ScopedComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component of one Hilt fragment for Hilt's FragmentComponentManager: the app, activity and
 * feature-flag components of the activity that holds it.
 */
public final class FragmentBuilder implements FragmentComponentBuilder {
    public final AppComponent appComponent;
    public final ScopedComponent scopedComponent;
    public final FeatureFlagsComponent flagsComponent;
    public Fragment fragment;

    public FragmentBuilder(AppComponent appComponent, ScopedComponent scopedComponent, FeatureFlagsComponent flagsComponent) {
        this.appComponent = appComponent;
        this.scopedComponent = scopedComponent;
        this.flagsComponent = flagsComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // checkNotNull rejects a null fragment here, at the setter, so a null never reaches
        // build().
        this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FlagsScopedComponent build() {
        // Throws if fragment() was never called, so a builder used without its fragment fails
        // instead of building.
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FlagsScopedComponent(appComponent, scopedComponent, flagsComponent);
    }
}

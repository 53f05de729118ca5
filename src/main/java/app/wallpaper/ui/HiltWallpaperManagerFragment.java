/*
 * Base fragment that attaches the wallpaper manager screen to a Hilt fragment component. The
 * component manager is created on first demand, and a single context wrapper is cached for
 * getContext() and onAttach. The layout inflater is cloned onto a component wrapper. View models
 * come from Hilt's factory, which sits over the default factory. The first onAttach fetches the
 * component through WallpaperEntryPoint.
 */
package app.wallpaper.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Wraps this fragment's context and inflater in context wrapper. The component is fetched at most once per
 * fragment instance.
 */
public abstract class HiltWallpaperManagerFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Filled once by ensureContext() and kept for the fragment's lifetime. The first attach
     * decides which context it wraps.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Records whether Hilt's getContext fix is disabled. When true, getContext() keeps returning
     * the cached wrapper after detach instead of null.
     */
    public boolean contextAvailable;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Guards the component lookup so it happens only on the first attach.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when there is no framework context and the fix is still enabled.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContext() {
        if (this.componentContext == null) {
            // Skipped when a wrapper already exists, so a reattach keeps the original wrapper.
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through the cloned inflater gives child views the component-backed context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.componentContext;
        // Fails with the given message when this fragment was first attached to one activity and
        // is now attaching to another.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the component does not implement
            // WallpaperEntryPoint, and getClass() fails on a null component.
            WallpaperEntryPoint component = (WallpaperEntryPoint) generatedComponent();
            WallpaperManagerFragment wallpaperManagerFragment = (WallpaperManagerFragment) this;
            component.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // Super can call back into onAttach(Activity) during the same attach. The injected flag
        // makes the second pass skip the lookup.
        super.onAttach(context);
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            WallpaperEntryPoint component = (WallpaperEntryPoint) generatedComponent();
            WallpaperManagerFragment wallpaperManagerFragment = (WallpaperManagerFragment) this;
            component.getClass();
        }
    }
}

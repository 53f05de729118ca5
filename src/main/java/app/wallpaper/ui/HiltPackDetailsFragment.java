/*
 * Base fragment that connects a pack-details fragment to a Hilt fragment component.
 * generatedComponent() creates the component manager lazily. ensureContext() builds a context
 * wrapper once and caches it in componentContext, and both getContext() and onAttach read that
 * cache. The view-model factory is Hilt's fragment factory layered over the default one. Whichever
 * onAttach runs first does the one-time component lookup.
 */
package app.wallpaper.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Wraps the fragment's context and inflater in context wrapper. Component lookup runs at most once per
 * instance.
 */
public abstract class HiltPackDetailsFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Set by the first ensureContext() call and never replaced, so every later getContext()
     * returns this same wrapper.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * True when Hilt's getContext fix is disabled for the host context. In that case getContext()
     * keeps returning the cached wrapper even after the framework context goes null.
     */
    public boolean contextAvailable;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set on the first attach so that later attaches skip the component lookup.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The volatile field and the lock together ensure only one component manager is created,
        // even when generatedComponent() races across threads.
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
        // Before the first attach, super returns null and contextAvailable is still false. Null is
        // returned here rather than building a wrapper around no context.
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
            // Runs only while the cache is empty, so a second attach keeps the first wrapper.
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper so that views inflated for this fragment resolve
        // their context through the component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.componentContext;
        // On first attach the wrapper is null and the check passes. If a wrapper exists for a
        // different activity, the check fails with the given message.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the component is not a WallpaperInjector.
            // Calling getClass() throws NullPointerException if the component is null.
            WallpaperInjector component = (WallpaperInjector) generatedComponent();
            PackDetailsFragment packDetailsFragment = (PackDetailsFragment) this;
            component.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // AndroidX's Fragment.onAttach(Context) forwards to onAttach(Activity) when the host is an
        // activity, so both overrides can run for one attach. The injected flag keeps the lookup
        // to a single run.
        super.onAttach(context);
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            WallpaperInjector component = (WallpaperInjector) generatedComponent();
            PackDetailsFragment packDetailsFragment = (PackDetailsFragment) this;
            component.getClass();
        }
    }
}

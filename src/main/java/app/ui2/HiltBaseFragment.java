/*
 * Dialog fragment base that wires dependency injection on attach. On attach it creates a
 * FragmentContextWrapper once, then injects once. The injection casts the component from a lazily
 * built FragmentComponentManager and stores the ads repository in the ThanksForWatchingDialog
 * subclass. getContext and onGetLayoutInflater hand out the wrapper, and the ViewModel factory
 * comes from Hilt's default fragment factories.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ads.AdsRepository;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.FlagsScopedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;

public abstract class HiltBaseFragment extends BaseDialogFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile for the double-checked locking in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public FragmentContextWrapper contextWrapper;
    /**
     * Taken from the Hilt flag when the wrapper is built. When true, getContext keeps returning
     * the wrapper even after super.getContext() has become null.
     */
    public boolean contextReady;

    // Note: This initializes the contextWrapper if needed.
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureContext();
            return contextWrapper;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This fails if a wrapper already exists for a different activity, which happens when the
        // fragment instance is attached to a new activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Both onAttach overloads may run for one attach. The null check in ensureContext and the
        // injected flag turn repeated calls into no-ops.
        ensureContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    public final void ensureContext() {
        if (contextWrapper == null) {
            // The flag is read only here, once, together with building the wrapper.
            contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Runs once per instance. It requires this to be a ThanksForWatchingDialog and the component
     * to be a ThanksDialogInjector and a FlagsScopedComponent.
     */
    public final void injectFragment() {
        if (!injected) {
            injected = true;
            ThanksDialogInjector injector = (ThanksDialogInjector) generatedComponent();
            ((ThanksForWatchingDialog) this).presenter =
                    (AdsRepository) ((FlagsScopedComponent) injector).appComponent.adsRepositoryProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked, so only one FragmentComponentManager is ever created per fragment, even
        // with concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see a fresh FragmentContextWrapper around the
        // parent inflater's context instead of the raw activity context.
        return superInflater.cloneInContext(new FragmentContextWrapper(superInflater, this));
    }
}

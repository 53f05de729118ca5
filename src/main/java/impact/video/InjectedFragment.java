package impact.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment whose subclass must be ImpactFragment, because both attach paths cast this
 * to it.
 */
public abstract class InjectedFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper contextWrapper;
    /**
     * This field is volatile so a thread that sees a non-null manager outside the lock also sees
     * it fully built.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads can run for one attach, and this flag makes injection happen only
     * once.
     */
    public boolean injected = false;
    public boolean contextInjected;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context inst) {
        super.onAttach(inst);
        initContext();
        if (!this.injected) {
            this.injected = true;
            // This cast throws ClassCastException if the component from generatedComponent() is not a
            // VideoFragmentInjector.
            VideoFragmentInjector injector = (VideoFragmentInjector) generatedComponent();
            ImpactFragment fragment = (ImpactFragment) this;
            // only the injector's presence is checked
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.contextWrapper;
        boolean sameContext;
        // This is true when no wrapper exists yet or when FragmentComponentManager.findActivity of the wrapper is this activity.
        // A retained fragment attached to a new activity gives false.
        if (fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity) {
            sameContext = true;
        } else {
            sameContext = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            VideoFragmentInjector injector = (VideoFragmentInjector) generatedComponent();
            ImpactFragment fragment = (ImpactFragment) this;
            // only the injector's presence is checked
            injector.getClass();
        }
    }

    // Creates the component manager once, with double-checked locking.
    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when there is no host context and none was injected. Otherwise it
        // always returns the wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // The wrapper and contextInjected are set once, from the first host context seen, and
        // later calls keep them.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle inst) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(inst);
        // Each call clones the inflater around a new context wrapper built from it.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}

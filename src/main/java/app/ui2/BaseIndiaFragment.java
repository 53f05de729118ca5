/*
 * Each attach path calls super first, then builds the wrapped context, then casts the generated
 * component to IndiaFragmentInjector, so the component must be of that type. The injected flag
 * limits this to one run even when both onAttach overloads fire for the same attach. The component
 * manager is volatile and published under componentLock, so generatedComponent can be called from
 * any thread. The context, layout inflater and view-model factory all come back as Hilt wrappers
 * built on that one manager.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base for IndiaFragment and StorefrontFragment. It wraps the context, builds the component manager once, and runs
 * injection on first attach.
 */
public abstract class BaseIndiaFragment extends ScreenEntryFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper hiltContext;
    public boolean contextInjected;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The flag is set before the component is fetched, so a failure in the cast still counts
        // as the one injection attempt.
        if (!this.injected) {
            this.injected = true;
            IndiaFragmentInjector injector = (IndiaFragmentInjector) generatedComponent();
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.hiltContext;
        // A wrapper kept from an earlier attach must point at this same activity, otherwise
        // checkState throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            IndiaFragmentInjector injector = (IndiaFragmentInjector) generatedComponent();
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null check inside the lock stops two racing threads
        // from each building a manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // While detached this returns null, unless the fix-disabled flag captured in
        // initializeComponentContext is true, in which case the old wrapper is still returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.hiltContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Builds the wrapper and reads the flag once; later calls return early and keep both
        // values.
        if (this.hiltContext == null) {
            Context context = super.getContext();
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning with the wrapped context makes views inflated by this fragment see the Hilt
        // context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

/*
 * Base for screen fragments that performs the same attach-time Hilt setup as the other fragment
 * bases, but injects no fields. On attach it builds the FragmentContextWrapper once, then runs
 * injectFragment once, which only casts the lazily created component and this fragment.
 * getContext, the inflater and the ViewModel factory all go through the wrapper or Hilt's fragment
 * factories.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;

public abstract class HiltInjectedFragment extends ScreenEntryFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager_;
    public final Object componentLock_ = new Object();
    public boolean injected_ = false;
    public FragmentContextWrapper contextWrapper_;
    /**
     * When true, getContext returns the wrapper even once super.getContext() is null.
     */
    public boolean contextReady_;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady_) {
            return null;
        } else {
            ensureContext();
            return contextWrapper_;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This fails when an earlier wrapper belongs to a different activity, meaning the same
        // instance was attached again elsewhere.
        Preconditions.checkState(
                contextWrapper_ == null || FragmentComponentManager.findActivity(contextWrapper_) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Both onAttach overloads may run for one attach. The wrapper null check and injected_
        // keep the second pass from doing anything.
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
        if (contextWrapper_ == null) {
            contextWrapper_ = new FragmentContextWrapper(super.getContext(), this);
            // Read only when the wrapper is first built.
            contextReady_ = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void injectFragment() {
        if (!injected_) {
            injected_ = true;
            // nothing is injected; only the component and fragment types are checked
            UpdatesFragmentInjector injector = (UpdatesFragmentInjector) generatedComponent();
            UpdatesFragment fragment = (UpdatesFragment) this;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked, so at most one manager is created per fragment.
        if (componentManager_ == null) {
            synchronized (componentLock_) {
                if (componentManager_ == null) {
                    componentManager_ = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager_.generatedComponent();
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made on each call, around the parent inflater's context.
        return superInflater.cloneInContext(
                new FragmentContextWrapper(superInflater, this));
    }
}

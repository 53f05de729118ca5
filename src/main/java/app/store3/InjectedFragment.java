/*
 * Lazily creates one FragmentComponentManager and builds the context wrapper through
 * FragmentComponentManager.createContextWrapper. getContext, the view-model factory and the layout
 * inflater are all routed through Hilt. Both onAttach overloads set up the wrapper and share the
 * injected flag, so the cast to StoreFragmentInjector happens on the first attach only. The
 * Activity overload also checks that the fragment was not re-attached to another activity.
 */
package app.store3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.executors.DonationTextStyles;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the store fragments (StoreDepartmentFragment, StoreCollectionsFragment). The component is built
 * lazily, and attach runs a one-time injection step with nothing to set.
 */
public abstract class InjectedFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean hasComponentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // the component has nothing to inject into this fragment
        StoreFragmentInjector injector = (StoreFragmentInjector) generatedComponent();
        // The getClass result is unused. The call only throws NullPointerException for a null
        // component, and the cast above throws ClassCastException if the component is not a
        // StoreFragmentInjector.
        injector.getClass();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Only a wrapper from an earlier attach is compared, so a first attach always passes. A
        // wrapper resolving to a different activity turns sameActivity false for checkArgument.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        DonationTextStyles.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // the component has nothing to inject into this fragment
        StoreFragmentInjector injector = (StoreFragmentInjector) generatedComponent();
        injector.getClass();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field and componentLock creates a single manager
        // even with concurrent callers.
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
    public final Context getContext() {
        // Returns null only when super has no context and hasComponentContext is false. Otherwise
        // it returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When Hilt's getContext fix is disabled this is true, and getContext keeps handing
            // out the wrapper after detach.
            this.hasComponentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the component-aware context wrapper rather than
        // the plain inflater context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}

/*
 * Hilt base for a ScreenEntryFragment. It lazily builds one FragmentComponentManager and wraps the
 * fragment's context in a FragmentContextWrapper. On first attach it copies an UnlockRepository
 * from the component into a StoreCollectionsFragment field. Both onAttach overloads share
 * componentContext and injected, so whichever runs first does the setup. getContext, the
 * view-model factory and the inflater all expose the component-aware versions.
 */
package app.store3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FlagsScopedComponent;
import app.executors.DonationTextStyles;
import app.store2.UnlockRepository;
import app.ui2.ScreenEntryFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedActivity extends ScreenEntryFragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. When true,
     * getContext keeps returning the wrapper even after super's context is gone.
     */
    public boolean hasComponentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectActivity();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Only a wrapper left from an earlier attach is compared, so a first attach always passes.
        // A wrapper that resolves to another activity makes sameActivity false for checkArgument.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        DonationTextStyles.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectActivity();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field and componentLock lets concurrent callers
        // create only one manager.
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
        // Returns null only when super has no context and hasComponentContext is false. In every
        // other case the wrapper is created if needed and then returned.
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
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.hasComponentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectActivity() {
        // The flag makes the injection run once, although both onAttach overloads call this
        // method.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component must implement both CardStatsHost and FlagsScopedComponent, and this
        // object must be a StoreCollectionsFragment, or a cast throws ClassCastException.
        CardStatsHost host = (CardStatsHost) generatedComponent();
        // field injection: the repository is taken from the singleton component's provider
        ((StoreCollectionsFragment) this).unlockRepository =
                (UnlockRepository) ((FlagsScopedComponent) host).singletonComponent.unlockRepositoryProvider.get();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a FragmentContextWrapper around the inflater, which ties them to
        // this fragment's component.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }
}

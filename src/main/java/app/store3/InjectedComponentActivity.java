/*
 * Hilt base for a ScreenEntryFragment. It lazily builds one FragmentComponentManager and wraps its
 * context in a FragmentContextWrapper. On first attach through either onAttach overload, it casts
 * the component to ImpressionRecord and itself to StorefrontFragment, but sets no field.
 * getContext, the view-model factory and the inflater all expose the component-aware versions.
 */
package app.store3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.executors.DonationTextStyles;
import app.ui2.ScreenEntryFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedComponentActivity extends ScreenEntryFragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean hasComponentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // The injected flag is shared with the other onAttach overload, so only the first attach
        // reaches the casts.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // the component has nothing to inject into this fragment
        ImpressionRecord injector = (ImpressionRecord) generatedComponent();
        StorefrontFragment fragment = (StorefrontFragment) this;
        // The getClass result is unused. The call only throws NullPointerException for a null
        // component, and the casts above throw ClassCastException on a type mismatch.
        injector.getClass();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Only a wrapper from an earlier attach is compared, so a first attach always passes. A
        // different activity makes sameActivity false.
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
        ImpressionRecord injector = (ImpressionRecord) generatedComponent();
        StorefrontFragment fragment = (StorefrontFragment) this;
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
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            // When Hilt's getContext fix is disabled this is true, and getContext keeps handing
            // out the wrapper after detach.
            this.hasComponentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a FragmentContextWrapper around the inflater, which ties them to
        // this fragment's component.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }
}

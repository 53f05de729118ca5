/*
 * Dialog fragment base wired into Hilt. Its context is a FragmentContextWrapper built lazily from
 * the host context, and its layout inflater is cloned onto a wrapper. Its default ViewModel
 * factory comes from Hilt's fragment factories. The component manager is created on the first
 * generatedComponent call using double-checked locking. Both onAttach overloads make sure the
 * wrapper exists before the one-time component step, which the injected flag limits to once per
 * instance.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.executors.DonationTextStyles;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Dialog fragment base that wraps its context and resolves the Hilt component. */
public abstract class HiltDialogFragmentBase extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a manager created under the lock by one thread is seen fully built by others on
     * the unlocked first check.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set before the component step so that step runs once even when both onAttach overloads are
     * called.
     */
    public boolean injected = false;
    /**
     * Null until the first injectIfNeeded, then kept for the life of the instance.
     */
    public FragmentContextWrapper componentContext;

    /**
     * Taken from Hilt's getContext fix flag; when true, getContext returns the wrapper even while
     * the base context is null.
     */
    public boolean hasContext;

    @Override
    @SuppressWarnings({
            "MissingSuperCall",
            "deprecation"
    })
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!injected) {
            injected = true;
            // Only checks that the component and this dialog have the expected types.
            Refreshable hiltComponent = (Refreshable) generatedComponent();
            WhatsNewDialog dialog = (WhatsNewDialog) this;
            hiltComponent.getClass();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on the first attach (no wrapper yet) or when the existing wrapper's activity is
        // this same activity.
        DonationTextStyles.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            // Only checks that the component and this dialog have the expected types.
            Refreshable hiltComponent = (Refreshable) generatedComponent();
            WhatsNewDialog dialog = (WhatsNewDialog) this;
            hiltComponent.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // Second check inside the lock keeps two racing threads from each creating a
                // manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached, the base context is null, so null is returned unless hasContext was set
        // when the wrapper was made.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        injectIfNeeded();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the stock factory in Hilt's fragment factory, which falls back to the stock one
        // for models Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Must run after attach: the wrapper captures super.getContext() at that moment and is never
     * rebuilt.
     */
    public final void injectIfNeeded() {
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            hasContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the Hilt-aware wrapper instead of the plain
        // activity context.
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }
}

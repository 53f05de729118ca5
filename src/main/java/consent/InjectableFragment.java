/*
 * Prepares a dialog fragment for Hilt: on attach it wraps the base context, then fills the
 * ConsentDialog's ads repository from the app component. getContext, the layout inflater and the
 * default view model factory all go through the Hilt wrapper or component, and the component
 * manager is created lazily on first use. Context setup and injection are guarded by hiltContext
 * and injected, so repeated calls do nothing.
 */
package consent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseDialogFragment;

import app.di.FlagsScopedComponent;

import ads.AdsRepository;

/**
 * Base dialog fragment that sets up Hilt injection for ConsentDialog.
 */
public abstract class InjectableFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper hiltContext;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final void onAttach(final Context context) {
        // When a host activity exists, androidx calls onAttach(Activity) from inside this call, so
        // both overloads run; the initContext and inject calls that follow then do nothing.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // A re-attach is allowed only to the same activity the existing wrapper was built on; a
        // different activity fails the check with IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
                hiltContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field and the second check inside the lock ensure only one FragmentComponentManager is created
        // under concurrent calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, with no base context and the flag unset, this returns null rather than
        // building a wrapper around null.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A cloned inflater is returned built around a new context wrapper, leaving the base inflater
        // itself unchanged.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContext() {
        if (hiltContext == null) {
            Context context = super.getContext();
            hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // contextReady is true only when the fix flag is disabled, which lets getContext keep
            // returning the wrapper after the base context is gone.
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            ConsentInjector injector =
                    ((ConsentInjector) generatedComponent());
            ((ConsentDialog) this).adsRepository = (AdsRepository) ((FlagsScopedComponent) injector).appComponent.adsRepositoryProvider.get();
        }
    }
}

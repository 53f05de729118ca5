/*
 * Hilt base for the watch-face manager fragment. It keeps one wrapped context, creates its
 * component manager lazily under a lock, and requests the entry point once on the first attach. It
 * hands out Hilt's view model factory and an inflater cloned onto the wrapper. initContext runs
 * before every injection attempt, and the injected flag stops a second attach overload from
 * injecting again.
 */
package app.ui4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltWatchFaceManagerFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper contextWrapper;
    public boolean injected;
    public final Object componentLock;
    /**
     * Volatile so that the unlocked read in generatedComponent sees a manager only after it is
     * fully constructed.
     */
    public volatile FragmentComponentManager componentManager;

    public boolean sdkAvailable;

    public HiltWatchFaceManagerFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            // Resolve the Hilt injector for this fragment
            SectionEntryPoint injector = (SectionEntryPoint) this.generatedComponent();
            // Throws ClassCastException unless the concrete fragment is a
            // WatchFaceManagerFragment.
            WatchFaceManagerFragment fragment = (WatchFaceManagerFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Fails with IllegalStateException if an earlier attach wrapped a different activity. When
        // no wrapper exists yet, the check always passes.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.initContext();
        if (!this.injected) {
            this.injected = true;
            SectionEntryPoint injector = (SectionEntryPoint) this.generatedComponent();
            WatchFaceManagerFragment fragment = (WatchFaceManagerFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first null check skips locking on later calls. The second check, under
        // componentLock, makes only one thread construct the manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null is returned only when the base context is null and the flag is false. Any other
        // case returns the wrapper, building it first if absent.
        if (super.getContext() == null && !this.sdkAvailable) {
            return null;
        } else {
            this.initContext();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // The wrapper and flag are set once and kept, so later base-context changes do not replace
        // them.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new FragmentContextWrapper(context, this);
            this.sdkAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater see the fragment-bound wrapper as their
        // context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}

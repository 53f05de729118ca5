package app.wallpaper.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Wraps the fragment's context and inflater in pr.n_2. Component lookup runs at most once per
 * instance.
 */
public abstract class BaseHiltFragmentOne extends Fragment implements sr.b_2 {
    public pr.n_2 componentContext;
    public boolean contextAvailable;
    public volatile pr.h componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override // sr.b_2
    public final Object e() {
        // The volatile field and the lock together ensure only one component manager is created,
        // even when e() races across threads.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new pr.h(this);
                }
            }
        }
        return this.componentManager.e();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while there is no host context and ensureContext has not marked one
        // available.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return or.c.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper is built once and kept. A later host change is not picked up, which is why
     * onAttach checks the Activity.
     */
    public final void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = new pr.n_2(super.getContext(), this);
            this.contextAvailable = com.samsung.context.sdk.samsunganalytics.internal.sender.c.S(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater makes inflated views see the wrapper context instead of the raw
        // host.
        return onGetLayoutInflater.cloneInContext(new pr.n_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        pr.n_2 fragmentContextWrapper = this.componentContext;
        // Fails if the fragment is reattached to a different Activity, because the wrapper would
        // still hold the old one.
        j9.b_2.g(fragmentContextWrapper == null || pr.h.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // This flag stops the component lookup from running twice when both onAttach overloads
        // fire.
        if (!this.injected) {
            this.injected = true;
            CheckoutError component = (CheckoutError) e();
            PackDetailsFragment packDetailsFragment = (PackDetailsFragment) this;
            component.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            CheckoutError component = (CheckoutError) e();
            PackDetailsFragment packDetailsFragment = (PackDetailsFragment) this;
            component.getClass();
        }
    }
}

package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for IndiaFragment. It wraps the context, builds the component manager once, and runs
 * injection on first attach.
 */
public abstract class BaseIndiaFragment extends ScreenEntryFragment implements sr.b_2 {
    public pr.n_2 hiltContext;
    public boolean contextInjected;
    public volatile pr.h componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The injected flag keeps injection to one run, even though both onAttach overloads may be
        // called for one attach.
        if (!this.injected) {
            this.injected = true;
            IndiaFragmentInjector injector = (IndiaFragmentInjector) e();
            IndiaFragment fragment = (IndiaFragment) this;
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        pr.n_2 fragmentContextWrapper = this.hiltContext;
        // The condition holds on first attach, when no wrapper exists yet, or when the wrapper
        // resolves to this same activity.
        j9.b_2.g(fragmentContextWrapper == null || pr.h.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            IndiaFragmentInjector injector = (IndiaFragmentInjector) e();
            IndiaFragment fragment = (IndiaFragment) this;
            injector.getClass();
        }
    }

    /**
     * Double-checked creation under componentLock. The volatile field lets other threads see the
     * finished manager, so it is created only once.
     */
    @Override
    public final Object e() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new pr.h(this);
                }
            }
        }
        return this.componentManager.e();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before attach unless contextInjected was set. Otherwise it always returns
        // the wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.hiltContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return or.c.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper is built only once. Later calls keep the first one even if the base context
     * changes.
     */
    public final void initializeComponentContext() {
        if (this.hiltContext == null) {
            Context context = super.getContext();
            this.hiltContext = new pr.n_2(context, this);
            this.contextInjected = com.samsung.context.sdk.samsunganalytics.internal.sender.c.S(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this fragment use a cloned inflater bound to a wrapper around this
        // fragment.
        return inflater.cloneInContext(new pr.n_2(inflater, this));
    }
}

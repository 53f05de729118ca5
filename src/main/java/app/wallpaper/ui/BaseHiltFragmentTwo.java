package app.wallpaper.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Wraps this fragment's context and inflater in pr.n_2. The component is fetched at most once per
 * fragment instance.
 */
public abstract class BaseHiltFragmentTwo extends Fragment implements sr.b_2 {
    public pr.n_2 componentContext;
    public boolean contextAvailable;
    public volatile pr.h componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override // sr.b_2
    public final Object e() {
        // Double-checked locking. The volatile read skips the lock once a manager exists, and the
        // second check inside stops two threads from both creating one.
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
        // Gives null only before a host context exists, unless ensureContext already marked one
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
     * The first wrapper is kept for the life of the fragment, so it always refers to the first
     * host.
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
        // Views inflated through this inflater resolve resources against the wrapper context.
        return onGetLayoutInflater.cloneInContext(new pr.n_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        pr.n_2 fragmentContextWrapper = this.componentContext;
        // Throws when attached again to another Activity, since the cached wrapper still points at
        // the first.
        j9.b_2.g(fragmentContextWrapper == null || pr.h.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // Guards against a second lookup when both onAttach overloads are called.
        if (!this.injected) {
            this.injected = true;
            CoverBlockItem component = (CoverBlockItem) e();
            WallpaperManagerFragment wallpaperManagerFragment = (WallpaperManagerFragment) this;
            component.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            CoverBlockItem component = (CoverBlockItem) e();
            WallpaperManagerFragment wallpaperManagerFragment = (WallpaperManagerFragment) this;
            component.getClass();
        }
    }
}

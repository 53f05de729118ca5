/*
 * Hilt base for SettingsFragment: it owns the fragment's component, a context wrapper bound to
 * that component, and one-time field injection. Attaching first builds the wrapper with
 * initContext, then inject fills consentManager and preferences from the app component's
 * providers. getContext and onGetLayoutInflater hand out the wrapper instead of the raw context.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ads.AdsRepository;
import app.di.AppComponent;
import app.di.FlagsScopedComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;

import dagger.hilt.internal.Preconditions;

import com.samsung.sree.settings.SettingsFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import app.donations.StatusCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltInjectedFragment extends Fragment implements GeneratedComponentManager<Object> {
	public FragmentContextWrapper componentContext;
	public boolean contextInjected;
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	/**
	 * Runs once per instance because of the injected flag. It casts this to SettingsFragment, so
	 * any other subclass fails with ClassCastException.
	 */
	public final void inject() {
		if (!this.injected) {
			this.injected = true;
			PermissionFragmentInjector injector = (PermissionFragmentInjector) this.generatedComponent();
			SettingsFragment fragment = (SettingsFragment) this;
			AppComponent appComponent = ((FlagsScopedComponent) injector).appComponent;
			fragment.consentManager = (StatusCallback) appComponent.statusCallbackProvider.get();
			fragment.preferences = (AdsRepository) appComponent.adsRepositoryProvider.get();
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		this.initContext();
		this.inject();
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		FragmentContextWrapper contextWrapper = this.componentContext;
		// Reattaching is allowed only to the activity the existing wrapper already belongs to; a
		// different activity fails checkState.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initContext();
		this.inject();
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the volatile read skips the lock once the manager exists, and
		// the second check inside the lock stops two threads from each creating one.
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
		// Returns null before attach unless the get-context flag was recorded as disabled.
		// Otherwise it makes sure the wrapper exists and returns it.
		if (super.getContext() == null && !this.contextInjected) {
			return null;
		}
		this.initContext();
		return this.componentContext;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final void initContext() {
		if (this.componentContext == null) {
			Context context = super.getContext();
			this.componentContext = new FragmentContextWrapper(context, this);
			this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater originalInflater = super.onGetLayoutInflater(savedInstanceState);
		// The cloned inflater carries a wrapper around the original, so layouts inflated by this
		// fragment get the component context.
		return originalInflater.cloneInContext(new FragmentContextWrapper(originalInflater, this));
	}
}

/*
 * Base activity that sets up injection through a generated component. The constructor registers an
 * ActivityContextListener of kind 0, which resolves the component when the context appears. The
 * component manager is created lazily under a lock. onCreate uses the manager to fetch a
 * ComponentViewModel holding creation extras and fills them if they are empty, and onDestroy
 * clears them. The default ViewModel factory is wrapped in a HiltViewModelFactory built from
 * feature flags read through an entry point.
 */
package app.fre;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.FeatureFlagsComponent;
import app.builders.ComponentBuilder;
import app.hilt.ActivityComponentProvider;
import app.hilt.ComponentViewModel;
import app.hilt.CreationExtrasHolder;
import app.hilt.ComponentViewModelFactory;
import dagger.hilt.EntryPoints;
import app.viewmodel.FeatureFlagsEntryPoint;
import com.samsung.sree.fre.FreActivity;

public abstract class InjectingActivity extends AppCompatActivity implements GeneratedComponentManager {
    public CreationExtrasHolder creationExtras;
    public final Object componentLock = new Object();
    /**
     * volatile lets the unlocked first check in getComponentManager see a fully built provider.
     */
    public volatile ActivityComponentProvider componentManager = null;
    public boolean injected = false;

    public InjectingActivity() {
        // Casting this to FreActivity means any subclass other than FreActivity throws
        // ClassCastException during construction.
        addOnContextAvailableListener(new ActivityContextListener((FreActivity) this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        FeatureFlagsComponent featureFlagsComponent = (FeatureFlagsComponent) ((FeatureFlagsEntryPoint) EntryPoints.get(this, FeatureFlagsEntryPoint.class));
        java.util.Map<Class<?>, Boolean> featureFlags = featureFlagsComponent.featureFlags();
        ComponentBuilder typedDispatcher = new ComponentBuilder(3, featureFlagsComponent.appComponent, featureFlagsComponent.scopedComponent);
        // Throws NullPointerException early if the superclass returned no factory.
        defaultViewModelProviderFactory.getClass();
        return new dagger.hilt.android.internal.lifecycle.HiltViewModelFactory(featureFlags, defaultViewModelProviderFactory, typedDispatcher);
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager) {
            // The holder comes from a ViewModel obtained through the component manager, so the
            // same holder is returned again as long as that ViewModel lives.
            CreationExtrasHolder creationExtrasHolder = ((ComponentViewModel) new ViewModelProvider(getComponentManager().lazyProvider.activity, new ComponentViewModelFactory(getComponentManager().lazyProvider.activityCopy)).get(ComponentViewModel.class)).extras;
            this.creationExtras = creationExtrasHolder;
            // Fills the extras only if they are empty, so a value already in the holder is kept.
            if (creationExtrasHolder.creationExtras == null) {
                creationExtrasHolder.creationExtras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        CreationExtrasHolder creationExtrasHolder = this.creationExtras;
        // This is null when onCreate skipped setup because the application is not a
        // GeneratedComponentManager.
        if (creationExtrasHolder != null) {
            // Clearing the extras lets the next onCreate fill them again from the new instance.
            creationExtrasHolder.creationExtras = null;
        }
    }

    public final ActivityComponentProvider getComponentManager() {
        // Checked once without the lock and again inside it, so two racing threads create only one
        // provider.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentProvider(this);
                }
            }
        }
        return this.componentManager;
    }
}

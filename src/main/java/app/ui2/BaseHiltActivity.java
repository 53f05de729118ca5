/*
 * Base activity that connects each screen to its dependency-injection components. componentManager
 * lazily builds one ActivityComponentProvider per instance using double-checked locking, and both
 * generatedComponent and onCreate read through it. getDefaultViewModelProviderFactory builds a
 * Hilt ViewModel factory from the feature-flag entry point, with the platform factory as its
 * fallback. onCreate fetches a retained holder of creation extras and onDestroy empties it, while
 * injectMembers fills the ads repository once.
 */
package app.ui2;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ads.AdsRepository;
import app.builders.ComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.AppComponent;
import app.di.FeatureFlagsComponent;
import app.di.ScopedComponent;
import app.factory.EntryPointMarker;
import app.fre.ActivityContextListener;
import app.hilt.ActivityComponentProvider;
import app.hilt.ViewModelComponentProvider;
import app.hilt.ComponentViewModel;
import app.hilt.CreationExtrasHolder;
import app.hilt.ComponentViewModelFactory;
import dagger.hilt.EntryPoints;
import com.samsung.sree.ui.AppBaseActivity;

public abstract class BaseHiltActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile, so a thread that sees this non-null in componentManager also sees a fully built
     * provider.
     */
    public volatile ActivityComponentProvider component;

    public final Object componentLock = new Object();

    /**
     * Set on the first injectMembers call, so the repository is fetched only once per instance.
     */
    public boolean injected = false;
    public CreationExtrasHolder viewModelHolder;

    public BaseHiltActivity() {
        // The cast makes construction fail unless the concrete class is an AppBaseActivity. The
        // listener runs later, once a context is available.
        this.addOnContextAvailableListener(new ActivityContextListener((AppBaseActivity) this, 8));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Kept as the fallback factory handed to the Hilt factory built below.
        ViewModelProvider.Factory fac = super.getDefaultViewModelProviderFactory();
        // The entry point must also be a FeatureFlagsComponent, or this cast throws
        // ClassCastException.
        final FeatureFlagsComponent flagsComp =
                (FeatureFlagsComponent) (EntryPointMarker) EntryPoints.get(this, EntryPointMarker.class);
        final java.util.Map<Class<?>, Boolean> flags = flagsComp.featureFlags();
        final ScopedComponent scoped = flagsComp.scopedComponent;
        final AppComponent appComponent = flagsComp.appComponent;
        final ComponentBuilder builder = new ComponentBuilder(3, appComponent, scoped);
        return new dagger.hilt.android.internal.lifecycle.HiltViewModelFactory(flags, fac, builder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not a component manager, the holder stays null, and onDestroy
        // checks for that case.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            ViewModelComponentProvider retained = this.componentManager().lazyProvider;
            ComponentActivity owner = retained.activity;
            ComponentActivity activity = retained.activityCopy;
            // ViewModelProvider returns the same ComponentViewModel for the same owner across
            // configuration changes, so the extras holder outlives this activity instance.
            viewModelHolder = new ViewModelProvider(owner, new ComponentViewModelFactory(activity))
                    .get(ComponentViewModel.class).extras;
            // Extras are filled only when the holder is empty. onDestroy empties it, so each new
            // instance stores its own extras.
            if (viewModelHolder.creationExtras == null) {
                viewModelHolder.creationExtras = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelHolder != null) {
            viewModelHolder.creationExtras = null;
        }
    }

    public final ActivityComponentProvider componentManager() {
        // The first check skips the lock once the provider exists. The second check, inside the
        // lock, stops two threads from each creating one.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component =
                            new ActivityComponentProvider(this);
                }
            }
        }
        return component;
    }

    /**
     * Runs once. It requires the generated component to be both a HiltEntryPoint and a
     * FeatureFlagsComponent.
     */
    public void injectMembers() {
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException unless the generated component implements
            // HiltEntryPoint and FeatureFlagsComponent.
            HiltEntryPoint entryPoint =
                    (HiltEntryPoint) this.generatedComponent();
            final FeatureFlagsComponent cast = (FeatureFlagsComponent)
                    entryPoint;
            ((AppBaseActivity) this).adsRepository = (AdsRepository) cast.appComponent.adsRepositoryProvider.get();
        }
    }

}

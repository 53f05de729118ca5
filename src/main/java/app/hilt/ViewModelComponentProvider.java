/*
 * Gets a ScopedComponent for an activity by asking the activity's ViewModelProvider for a
 * ComponentViewModel. Because the ViewModel store keeps that view model, the component outlives
 * configuration changes and is not rebuilt.
 */
package app.hilt;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ScopedComponent;

public final class ViewModelComponentProvider implements GeneratedComponentManager {
    public final ComponentActivity activity;
    public final ComponentActivity activityCopy;
    public volatile ScopedComponent component;
    public final Object lock = new Object();

    public ViewModelComponentProvider(ComponentActivity componentActivity) {
        this.activity = componentActivity;
        this.activityCopy = componentActivity;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field runs the provider lookup at most once per
        // instance, and later calls skip synchronization.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new ViewModelProvider(this.activity, new ComponentViewModelFactory(this.activityCopy)).get(ComponentViewModel.class).component;
                }
            }
        }
        return this.component;
    }
}

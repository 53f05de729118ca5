/*
 * Lazily builds and caches one FeatureFlagsComponent per activity. The first generatedComponent
 * call takes the lock and runs createComponent. That method checks that the application is a
 * GeneratedComponentManager, then looks up ActivityEntryPoint through the
 * ViewModelComponentProvider made in the constructor. It builds the result from that component's
 * appComponent and self. Later calls return the cached value without locking.
 */
package app.hilt;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.FeatureFlagsComponent;
import app.di.ScopedComponent;
import dagger.hilt.EntryPoints;

public final class ActivityComponentProvider implements GeneratedComponentManager {
    public final AppCompatActivity activity;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a component another
     * thread published under the lock.
     */
    public volatile FeatureFlagsComponent component;
    public final ViewModelComponentProvider lazyProvider;
    public final Object lock = new Object();

    public ActivityComponentProvider(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
        this.lazyProvider = new ViewModelComponentProvider(appCompatActivity);
    }

    public final FeatureFlagsComponent createComponent() {
        if (this.activity.getApplication() instanceof GeneratedComponentManager) {
            ScopedComponent scopedComponent = (ScopedComponent) ((ActivityEntryPoint) EntryPoints.get(this.lazyProvider, ActivityEntryPoint.class));
            return new FeatureFlagsComponent(scopedComponent.appComponent, scopedComponent.self);
        }
        // The message depends on the application class: a plain Application gets the manifest
        // hint, and any other class is named in the text.
        throw new IllegalStateException(new StringBuilder("Hilt Activity must be attached to an @HiltAndroidApp Application. ").append(Application.class.equals(this.activity.getApplication().getClass()) ? "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?" : "Found: " + String.valueOf(this.activity.getApplication().getClass())).toString());
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }
}

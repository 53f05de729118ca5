/*
 * A ViewModel that holds a ScopedComponent and the creation extras it was built with, so both live
 * as long as the ViewModel store keeps it.
 */
package app.hilt;

import androidx.lifecycle.ViewModel;

import app.di.ScopedComponent;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class ComponentViewModel extends ViewModel {
    public final ScopedComponent component;
    public final CreationExtrasHolder extras;

    public ComponentViewModel(ScopedComponent scopedComponent, CreationExtrasHolder creationExtrasHolder) {
        this.component = scopedComponent;
        this.extras = creationExtrasHolder;
    }

    @Override
    public final void onCleared() {
        // After the base cleanup runs, fetches the retained lifecycle through the held component's
        // entry point and calls its dispatchOnCleared.
        super.onCleared();
        ((RetainedLifecycleImpl) ((ScopedComponent) (RetainedLifecycleEntryPoint) EntryPoints.get(this.component, RetainedLifecycleEntryPoint.class)).sharedProvider.get()).dispatchOnCleared();
    }
}

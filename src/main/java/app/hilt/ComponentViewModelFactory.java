/*
 * A ViewModelProvider factory whose create returns a new ComponentViewModel whatever class is
 * requested.
 */
package app.hilt;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.di.AppComponent;
import app.di.ScopedComponent;
import dagger.hilt.android.EntryPointAccessors;

public final class ComponentViewModelFactory implements ViewModelProvider.Factory {
    public final ComponentActivity activity;

    public ComponentViewModelFactory(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        // The extras go into a holder that is filled after construction and handed to the new view
        // model.
        CreationExtrasHolder creationExtrasHolder = new CreationExtrasHolder();
        creationExtrasHolder.creationExtras = creationExtras;
        // Each call wraps the self value of the application-level component, reached through
        // ViewModelEntryPoint, in a new ScopedComponent.
        return new ComponentViewModel(new ScopedComponent(((AppComponent) EntryPointAccessors.fromApplication(this.activity, ViewModelEntryPoint.class)).self), creationExtrasHolder);
    }
}

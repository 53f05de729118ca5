package app.builders;

import androidx.lifecycle.SavedStateHandle;

import app.di.AppComponent;
import app.di.ScopedComponent;
import app.di.ViewModelComponent;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component of one view model for Hilt's view-model factory (kind 3, the one kind its callers
 * make): the app and activity components it is made with, and the view model's saved state.
 */
public final class ComponentBuilder implements ViewModelComponentBuilder {
    public final int kind;
    public final AppComponent appComponent;
    public final ScopedComponent scopedComponent;
    public SavedStateHandle savedState;

    public ComponentBuilder(int kind, AppComponent appComponent, ScopedComponent scopedComponent) {
        this.kind = kind;
        this.appComponent = appComponent;
        this.scopedComponent = scopedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedState = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(savedState, SavedStateHandle.class);
        return new ViewModelComponent(appComponent, scopedComponent, savedState);
    }
}

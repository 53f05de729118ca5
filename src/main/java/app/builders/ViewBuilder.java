/*
 * Takes the app component at construction and the view through view(), then build() makes a
 * ViewComponent from the app component, so view() must be called first.
 */
package app.builders;

import android.view.View;

import app.di.AppComponent;
import app.di.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Builds the view component of one Hilt view (CardRecyclerView) for Hilt's ViewComponentManager.
 */
public final class ViewBuilder implements ViewComponentBuilder {
    public final AppComponent appComponent;
    public View view;

    public ViewBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ViewComponentBuilder view(View view) {
        this.view = dagger.internal.Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public ViewComponent build() {
        // Throws when view() was never called; view() itself rejects a null view.
        dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewComponent(appComponent);
    }
}

/*
 * Creates form objects for AppComponent on demand. Each get() builds a new FormPresenter when kind
 * is 0, or a new FormController for any other kind, passing the component's self reference and the
 * value 2.
 */
package di;

import app.form.FormController;
import app.form.FormPresenter;

public final class ComponentProvider implements dagger.internal.Provider {
    public final AppComponent component;

    public final int kind;

    public ComponentProvider(AppComponent appComponent, int i) {
        this.kind = i;
        this.component = appComponent;
    }

    @Override // dagger.internal.Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new FormPresenter(this.component.self, 2);
            default:
                return new FormController(this.component.self, 2);
        }
    }
}

/*
 * Creates form objects from a FormHolder's context on demand. Each get() returns a new
 * FormController for kind 0, otherwise a new FormPresenter, passing 1. This is the reverse of the
 * mapping ComponentProvider uses.
 */
package di;

import app.form.FormController;
import app.form.FormPresenter;

public final class ServiceProvider implements dagger.internal.Provider {
    public final FormHolder factory;

    public final int kind;

    public ServiceProvider(FormHolder formHolder, int i) {
        this.kind = i;
        this.factory = formHolder;
    }

    @Override // dagger.internal.Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new FormController(this.factory.context, 1);
            default:
                return new FormPresenter(this.factory.context, 1);
        }
    }
}

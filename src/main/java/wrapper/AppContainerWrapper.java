/*
 * Holds one AppContainer in a final field, set only at construction.
 */
package wrapper;

import app.core4.AppContainer;

public final class AppContainerWrapper {
    public final AppContainer wrapped;

    public AppContainerWrapper(AppContainer wrapped) {
        this.wrapped = wrapped;
    }
}

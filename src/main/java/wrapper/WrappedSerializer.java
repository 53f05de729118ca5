package wrapper;

import app.core4.AppContainer;

/**
 * Holds the given AppContainer unchanged; null is not rejected.
 */
public final class WrappedSerializer {
    public final AppContainer wrapped;

    public WrappedSerializer(AppContainer wrapped) {
        this.wrapped = wrapped;
    }
}

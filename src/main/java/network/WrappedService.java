/*
 * Implements ServiceApi around one AuthServiceConfig, kept in the public wrapped field.
 */
package network;

import app.fileshare.AuthServiceConfig;

public final class WrappedService implements ServiceApi {
    public final AuthServiceConfig wrapped;

    public WrappedService(AuthServiceConfig service) {
        this.wrapped = service;
    }
}

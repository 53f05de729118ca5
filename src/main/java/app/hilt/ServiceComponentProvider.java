/*
 * Creates the ServiceComponent for a service on the first generatedComponent call and returns that
 * same instance afterwards. Creation requires the service's application to implement
 * GeneratedComponentManager. Otherwise Preconditions.checkState fails and names the application
 * class in the message.
 */
package app.hilt;

import android.app.Application;
import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.AppComponent;
import app.di.ServiceComponent;
import dagger.hilt.EntryPoints;
import dagger.hilt.internal.Preconditions;

public final class ServiceComponentProvider implements GeneratedComponentManager {
    /**
     * Stays null until the first generatedComponent call.
     */
    public ServiceComponent component;
    public final Service service;

    public ServiceComponentProvider(Service service) {
        this.service = service;
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            Application application = this.service.getApplication();
            boolean attached = application instanceof GeneratedComponentManager;
            // The application class goes into this array to fill the %s placeholder of the failure
            // message.
            Object[] args = new Object[1];
            args[0] = application.getClass();
            Preconditions.checkState(attached, "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s", args);
            // Reached only after the check, which requires the application to implement
            // GeneratedComponentManager.
            this.component = new ServiceComponent(((AppComponent) (ServiceEntryPoint) EntryPoints.get(application, ServiceEntryPoint.class)).self);
        }
        return this.component;
    }
}

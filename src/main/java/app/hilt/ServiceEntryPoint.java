package app.hilt;

/**
 * Entry point of the app component: ServiceComponentProvider reads it from the application to build a service's component.
 */
public interface ServiceEntryPoint {
}

package app.notification;

/**
 * The entry point of the messaging service (FcmService) that the service component implements;
 * the service casts its component to it before it reads the application component.
 */
public interface NotificationInjector {
}

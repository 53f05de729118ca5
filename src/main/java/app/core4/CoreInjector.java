package app.core4;

/** An entry point that the service component implements; nothing calls a member on it. */
public interface CoreInjector {
}

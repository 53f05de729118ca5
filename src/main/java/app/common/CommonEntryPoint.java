package app.common;

/** Hilt entry point that the app component implements; it declares no bindings of its own. */
public interface CommonEntryPoint {
}

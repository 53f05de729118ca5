package app.shared;

/** Hilt entry point that the app component implements; it declares no bindings of its own. */
public interface SharedEntryPoint {
}

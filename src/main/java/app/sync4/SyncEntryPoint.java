package app.sync4;

/** Hilt entry point that the app component implements; it declares no bindings of its own. */
public interface SyncEntryPoint {
}

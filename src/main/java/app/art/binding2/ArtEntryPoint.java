package app.art.binding2;

/** Hilt entry point that the app component implements; it declares no bindings of its own. */
public interface ArtEntryPoint {
}

package app.form2;

public final class PlacesChecker implements FeatureCheck {
  // True when the Places SDK class can be loaded.
  public final boolean isPlacesAvailable() {
    boolean available;
    try {
      // Loading also runs the class's static initialisation. Errors thrown there are not caught,
      // only Exceptions.
      Class.forName("com.google.android.libraries.places.api.Places");
      available = true;
    } catch (Exception e) {
      available = false;
    }
    return available;
  }
}

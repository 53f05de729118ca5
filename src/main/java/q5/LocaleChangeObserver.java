package q5;

/** Told by SggWatchApplication when the locale changes, after the device info and the data are refreshed. */
public interface LocaleChangeObserver {
    void onLocaleChanged();
}

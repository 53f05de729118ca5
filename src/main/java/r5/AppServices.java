package r5;

/**
 * The watch app's data services: the start-up refresh, the full sync and the watch-face sync that SggWatchApplication,
 * the account listener and the data layer call. The sync itself goes through the watch's server client and the
 * watch database (SggDatabase), which are not in the build yet (see the README); until they are, these calls
 * have nothing to fetch or store.
 */
public final class AppServices {
    public static final AppServices instance = new AppServices();

    public void refreshData() {
    }

    public void handleSetupTimeChange() {
        syncAll();
    }

    public void syncAll() {
        syncWatchFaces();
    }

    public void syncWatchFaces() {
    }
}

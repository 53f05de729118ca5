package app.loading;

/**
 * Holds the shared {@link Loader} instance.
 */
public final class LoaderHolder {
    public static final LoaderHolder INSTANCE = new LoaderHolder();
    /**
     * volatile, so that the unlocked first read in LoaderFactory sees a fully constructed Loader.
     */
    public static volatile Loader instance;
}

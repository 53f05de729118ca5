/*
 * Supplies the process-wide Loader kept in LoaderHolder, building it on the first request only.
 */
package app.loading;

import config.LoaderConfig;

import dagger.internal.Factory;

public abstract class LoaderFactory implements Factory {

    // Creates the shared Loader once, using double-checked locking.
    public static Loader provideLoader(
            LoadingContext context,
            LoaderConfig config
    ) {
        var holder = LoaderHolder.INSTANCE;
        // The unlocked read depends on instance being volatile, so a thread sees either null or a
        // fully built Loader.
        Loader instance = LoaderHolder.instance;
        if (instance == null) {
            synchronized (holder) {
                // Re-read under the lock because another thread may have stored a Loader in the
                // meantime; once one exists, later context and config arguments are ignored.
                instance = LoaderHolder.instance;
                if (instance == null) {
                    instance = new Loader(context, config);
                    LoaderHolder.instance = instance;
                }
            }
        }
        return instance;
    }
}

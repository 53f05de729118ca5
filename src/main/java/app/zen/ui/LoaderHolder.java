/*
 * Immutable holder for one NotificationLoader reference, set at construction.
 */
package app.zen.ui;

public final class LoaderHolder {
    public final NotificationLoader loader;

    public LoaderHolder(NotificationLoader loader) {
        this.loader = loader;
    }
}

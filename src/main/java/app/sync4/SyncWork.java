/*
 * A unit of sync work run without arguments or a result.
 */
package app.sync4;

public interface SyncWork {
    void run();
}

/*
 * Two callbacks, one for readiness and one for failure.
 */
package app.core4;

public interface Listener {
    void onReady();

    void onFailed();
}

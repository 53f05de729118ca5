/*
 * Holds one LightboxController, fixed at construction, as its only state.
 */
package app.ui2;

public final class StateHolder {
    public final LightboxController delegate;

    public StateHolder(LightboxController lightboxController) {
        this.delegate = lightboxController;
    }
}

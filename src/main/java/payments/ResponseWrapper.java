/*
 * Immutable wrapper that carries one ActionHandler as its value.
 */
package payments;

import app.ui2.ActionHandler;

public final class ResponseWrapper {
    public final ActionHandler value;

    public ResponseWrapper(ActionHandler serializedResponse) {
        this.value = serializedResponse;
    }
}

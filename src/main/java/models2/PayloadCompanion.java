/*
 * serializer() returns the single PayloadSerializer instance, typed as RequestBody.
 */
package models2;

import actions.RequestBody;

public final class PayloadCompanion {

    public final RequestBody serializer() {
        return PayloadSerializer.INSTANCE;
    }
}

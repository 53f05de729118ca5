/*
 * Returns the one shared AccountStatusSerializer instance and never builds a new one.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class AccountStatusSerializerCompanion {
    public final KSerializer serializer() {
        return AccountStatusSerializer.SERIALIZER;
    }
}

/*
 * Returns the one shared SessionStatusSerializer instance and never builds a new one.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class SessionStatusSerializerCompanion {
    public final KSerializer serializer() {
        return SessionStatusSerializer.SERIALIZER;
    }
}

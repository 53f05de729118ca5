/*
 * Returns the static ZeroSerializer instance, the same one on every call.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class ZeroSerializerCompanion {
    public final KSerializer serializer() {
        return ZeroSerializer.SERIALIZER;
    }
}

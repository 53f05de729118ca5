/*
 * Returns the static ImpressionSerializer instance, the same one on every call.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class ImpressionSerializerCompanion {
    public final KSerializer serializer() {
        return ImpressionSerializer.SERIALIZER;
    }
}

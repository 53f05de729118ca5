/*
 * Returns the static ModelSerializer instance, the same one on every call.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class ModelSerializerCompanion {
    public final KSerializer serializer() {
        return ModelSerializer.SERIALIZER;
    }
}

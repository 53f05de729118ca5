/*
 * Returns the static CategorySerializer instance, the same one on every call.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class CategorySerializerCompanion {
    public final KSerializer serializer() {
        return CategorySerializer.SERIALIZER;
    }
}

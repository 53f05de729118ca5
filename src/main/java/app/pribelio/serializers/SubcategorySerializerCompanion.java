/*
 * Returns the static SubcategorySerializer instance, the same one on every call.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class SubcategorySerializerCompanion {
    public final KSerializer serializer() {
        return SubcategorySerializer.SERIALIZER;
    }
}

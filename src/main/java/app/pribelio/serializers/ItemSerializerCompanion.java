/*
 * Returns the static ItemSerializer instance, the same one on every call.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class ItemSerializerCompanion {
    public final KSerializer serializer() {
        return ItemSerializer.SERIALIZER;
    }
}

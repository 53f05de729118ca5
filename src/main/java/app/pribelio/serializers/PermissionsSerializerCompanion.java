/*
 * Returns the static PermissionsSerializer instance, the same one on every call.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class PermissionsSerializerCompanion {
    public final KSerializer serializer() {
        return PermissionsSerializer.SERIALIZER;
    }
}

/*
 * Returns the one shared NotificationSerializer instance and never builds a new one.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class NotificationSerializerCompanion {
    public final KSerializer serializer() {
        return NotificationSerializer.SERIALIZER;
    }
}

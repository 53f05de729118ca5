/*
 * Returns the one shared CancelReasonSerializer instance and never builds a new one.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class CancelReasonSerializerCompanion {
    public final KSerializer serializer() {
        return CancelReasonSerializer.SERIALIZER;
    }
}

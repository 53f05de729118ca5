/*
 * Returns the one shared ManualEntryModeSerializer instance and never builds a new one.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class ManualEntryModeSerializerCompanion {
    public final KSerializer serializer() {
        return ManualEntryModeSerializer.SERIALIZER;
    }
}

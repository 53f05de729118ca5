/*
 * Returns the static LogSerializer instance, the same one on every call.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class LogSerializerCompanion {
    public final KSerializer serializer() {
        return LogSerializer.SERIALIZER;
    }
}

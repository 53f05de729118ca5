/*
 * Returns the one shared ScreensHeaderSerializer instance and never builds a new one.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class ScreensHeaderSerializerCompanion {
    public final KSerializer serializer() {
        return ScreensHeaderSerializer.SERIALIZER;
    }
}

package app.content;

import kotlinx.serialization.KSerializer;

/**
 * serializer() returns the shared RowSerializer.INSTANCE, typed as a KSerializer.
 */
public final class RowSerializerHolder {
    public final KSerializer serializer() {
        return RowSerializer.INSTANCE;
    }
}

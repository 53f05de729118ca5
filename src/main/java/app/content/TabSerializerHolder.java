package app.content;

import kotlinx.serialization.KSerializer;

/**
 * serializer() returns the shared TabSerializer.INSTANCE, typed as a KSerializer.
 */
public final class TabSerializerHolder {
    public final KSerializer serializer() {
        return TabSerializer.INSTANCE;
    }
}

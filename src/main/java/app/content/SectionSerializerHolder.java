package app.content;

import kotlinx.serialization.KSerializer;

/**
 * serializer() returns the shared SectionSerializer.INSTANCE, typed as a KSerializer.
 */
public final class SectionSerializerHolder {
    public final KSerializer serializer() {
        return SectionSerializer.INSTANCE;
    }
}

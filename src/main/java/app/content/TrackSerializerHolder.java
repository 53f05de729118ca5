package app.content;

import kotlinx.serialization.KSerializer;

/**
 * serializer() returns the shared TrackSerializer.INSTANCE, typed as a KSerializer.
 */
public final class TrackSerializerHolder {
    public final KSerializer serializer() {
        return TrackSerializer.INSTANCE;
    }
}

package app.content;

import actions.KSerializer;

public final class TrackSerializerHolder {
    /**
     * Returns TrackSerializer.INSTANCE; every call yields the same shared object.
     */
    public final KSerializer serializer() {
        return TrackSerializer.INSTANCE;
    }
}

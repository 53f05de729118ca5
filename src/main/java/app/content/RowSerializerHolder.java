package app.content;

import actions.KSerializer;

public final class RowSerializerHolder {
    /**
     * Returns RowSerializer.INSTANCE; every call yields the same shared object.
     */
    public final KSerializer serializer() {
        return RowSerializer.INSTANCE;
    }
}

package app.content;

import actions.KSerializer;

public final class SectionSerializerHolder {
    /**
     * Returns SectionSerializer.INSTANCE; every call yields the same shared object.
     */
    public final KSerializer serializer() {
        return SectionSerializer.INSTANCE;
    }
}

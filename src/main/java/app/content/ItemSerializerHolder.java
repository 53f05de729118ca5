/*
 * Hands out the shared ItemSerializer.INSTANCE as a KSerializer from serializer().
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class ItemSerializerHolder {
    public final KSerializer serializer() {
        return ItemSerializer.INSTANCE;
    }
}

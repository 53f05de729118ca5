/*
 * Exposes the single GroupSerializer.INSTANCE as its KSerializer via serializer().
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class GroupSerializerHolder {
    public final KSerializer serializer() {
        return GroupSerializer.INSTANCE;
    }
}

/*
 * Gives callers the single ActionSerializer.INSTANCE through its serializer() method.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class ActionSerializerHolder {
    public final KSerializer serializer() {
        return ActionSerializer.INSTANCE;
    }
}

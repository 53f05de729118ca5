/*
 * Its serializer() method returns SkinStyle.INSTANCE, typed as a KSerializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class HeaderSerializerHolder {
    public final KSerializer serializer() {
        return SkinStyle.INSTANCE;
    }
}

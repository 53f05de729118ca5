/*
 * Returns the static BannerAdSerializer instance, the same one on every call.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class BannerAdSerializerCompanion {
    public final KSerializer serializer() {
        return BannerAdSerializer.SERIALIZER;
    }
}

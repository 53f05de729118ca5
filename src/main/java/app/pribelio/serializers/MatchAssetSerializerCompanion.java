/*
 * Returns the static MatchAssetSerializer instance, the same one on every call.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class MatchAssetSerializerCompanion {
    public final KSerializer serializer() {
        return MatchAssetSerializer.SERIALIZER;
    }
}

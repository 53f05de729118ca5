/*
 * Returns the static DonationSerializer instance, the same one on every call.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class DonationSerializerCompanion {
    public final KSerializer serializer() {
        return DonationSerializer.SERIALIZER;
    }
}

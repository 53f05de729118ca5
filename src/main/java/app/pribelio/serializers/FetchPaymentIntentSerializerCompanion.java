/*
 * Returns the one shared FetchPaymentIntentSerializer instance and never builds a new one.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class FetchPaymentIntentSerializerCompanion {
    public final KSerializer serializer() {
        return FetchPaymentIntentSerializer.SERIALIZER;
    }
}

/*
 * Returns the one shared CheckoutErrorSerializer instance and never builds a new one.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class CheckoutErrorSerializerCompanion {
    public final KSerializer serializer() {
        return CheckoutErrorSerializer.SERIALIZER;
    }
}

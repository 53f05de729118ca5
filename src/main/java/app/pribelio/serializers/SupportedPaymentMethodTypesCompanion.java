/*
 * Returns the one shared SupportedPaymentMethodTypesSerializer instance and never builds a new
 * one.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

public final class SupportedPaymentMethodTypesCompanion {
    public final KSerializer serializer() {
        return SupportedPaymentMethodTypesSerializer.SERIALIZER;
    }
}

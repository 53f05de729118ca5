package app.content;

import kotlinx.serialization.KSerializer;

/**
 * Returns the KSerializer read through getValue() from
 * QuickDonateDataSerializer.$cachedSerializer$delegate.
 */
public final class QuickDonateData {
    public final KSerializer serializer() {
        return (KSerializer)QuickDonateDataSerializer.$cachedSerializer$delegate.getValue();
    }
}

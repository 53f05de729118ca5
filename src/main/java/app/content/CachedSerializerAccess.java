/*
 * Returns the KSerializer read through getValue() from
 * ScreensHeaderRecord.$cachedSerializer$delegate.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class CachedSerializerAccess {
    public final KSerializer serializer() {
        return (KSerializer)ScreensHeaderRecord.$cachedSerializer$delegate.getValue();
    }
}

/*
 * Its serializer() method returns ImpactClickSerializer.INSTANCE, typed as a KSerializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class ImpactClickAction {
    public final KSerializer serializer() {
        return ImpactClickSerializer.INSTANCE;
    }
}

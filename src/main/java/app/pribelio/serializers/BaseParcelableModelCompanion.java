/*
 * Returns the static field b_2.d as the KSerializer for BaseParcelableModel.
 */
package app.pribelio.serializers;

import am.b_2;

import kotlinx.serialization.KSerializer;

public final class BaseParcelableModelCompanion {
    public final KSerializer serializer() {
        return b_2.d;
    }
}

/*
 * Returns the ownership refresh status enum's cached serializer, read through its delegate on each
 * call and cast to KSerializer.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

import com.stripe.android.financialconnections.model.OwnershipRefresh$Status;

public final class OwnershipRefreshStatusCompanion {
    public final KSerializer serializer() {
        return (KSerializer) OwnershipRefresh$Status.$cachedSerializer$delegate.getValue();
    }
}

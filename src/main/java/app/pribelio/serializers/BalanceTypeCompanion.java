/*
 * Returns the balance type enum's cached serializer, read through its delegate and cast to
 * KSerializer.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

import com.stripe.android.financialconnections.model.Balance$Type;

public final class BalanceTypeCompanion {
    public final KSerializer serializer() {
        return (KSerializer) Balance$Type.$cachedSerializer$delegate.getValue();
    }
}

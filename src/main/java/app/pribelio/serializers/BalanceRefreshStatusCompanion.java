/*
 * Returns the balance refresh status enum's cached serializer, read through its delegate on each
 * call and cast to KSerializer.
 */
package app.pribelio.serializers;

import kotlinx.serialization.KSerializer;

import com.stripe.android.financialconnections.model.BalanceRefresh$BalanceRefreshStatus;

public final class BalanceRefreshStatusCompanion {
    public final KSerializer serializer() {
        return (KSerializer) BalanceRefresh$BalanceRefreshStatus.$cachedSerializer$delegate.getValue();
    }
}

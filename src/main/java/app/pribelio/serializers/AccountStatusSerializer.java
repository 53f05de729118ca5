/*
 * Keeps one shared serializer built from every account status constant in declaration order, with
 * UNKNOWN as the default value passed to the fl.a_2 constructor.
 */
package app.pribelio.serializers;

import com.stripe.android.financialconnections.model.FinancialConnectionsAccount$Status;

public final class AccountStatusSerializer extends fl.a_2 {
    public static final AccountStatusSerializer SERIALIZER = new AccountStatusSerializer(FinancialConnectionsAccount$Status.getEntries().toArray(new FinancialConnectionsAccount$Status[0]), FinancialConnectionsAccount$Status.UNKNOWN);

    public AccountStatusSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}

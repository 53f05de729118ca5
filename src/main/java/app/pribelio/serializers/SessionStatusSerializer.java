/*
 * Keeps one shared serializer built from every session status constant in declaration order, with
 * UNKNOWN as the default value passed to the fl.a_2 constructor.
 */
package app.pribelio.serializers;

import com.stripe.android.financialconnections.model.FinancialConnectionsSession$Status;

public final class SessionStatusSerializer extends fl.a_2 {
    public static final SessionStatusSerializer SERIALIZER = new SessionStatusSerializer(FinancialConnectionsSession$Status.getEntries().toArray(new FinancialConnectionsSession$Status[0]), FinancialConnectionsSession$Status.UNKNOWN);

    public SessionStatusSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}

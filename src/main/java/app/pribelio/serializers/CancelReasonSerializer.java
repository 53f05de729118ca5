/*
 * Keeps one shared serializer built from every cancellation reason constant in the session's
 * status details, in declaration order. It passes them to the fl.a_2 constructor with UNKNOWN as
 * the default value.
 */
package app.pribelio.serializers;

import com.stripe.android.financialconnections.model.FinancialConnectionsSession$StatusDetails$Cancelled$Reason;

public final class CancelReasonSerializer extends fl.a_2 {
    public static final CancelReasonSerializer SERIALIZER = new CancelReasonSerializer(FinancialConnectionsSession$StatusDetails$Cancelled$Reason.getEntries().toArray(new FinancialConnectionsSession$StatusDetails$Cancelled$Reason[0]), FinancialConnectionsSession$StatusDetails$Cancelled$Reason.UNKNOWN);

    public CancelReasonSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}

/*
 * Keeps one shared serializer built from every supported payment method type constant of the
 * account, copied once into an array when the class loads. It passes them to the fl.a_2
 * constructor with UNKNOWN as the default value.
 */
package app.pribelio.serializers;

import com.stripe.android.financialconnections.model.FinancialConnectionsAccount$SupportedPaymentMethodTypes;

public final class SupportedPaymentMethodTypesSerializer extends fl.a_2 {
    public static final SupportedPaymentMethodTypesSerializer SERIALIZER = new SupportedPaymentMethodTypesSerializer(FinancialConnectionsAccount$SupportedPaymentMethodTypes.getEntries().toArray(new FinancialConnectionsAccount$SupportedPaymentMethodTypes[0]), FinancialConnectionsAccount$SupportedPaymentMethodTypes.UNKNOWN);

    public SupportedPaymentMethodTypesSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}

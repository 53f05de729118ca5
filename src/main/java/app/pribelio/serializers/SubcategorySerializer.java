/*
 * Keeps one shared serializer built from every account subcategory constant, copied once when the
 * class loads. It passes them to the fl.a_2 constructor with UNKNOWN as the default value.
 */
package app.pribelio.serializers;

import com.stripe.android.financialconnections.model.FinancialConnectionsAccount$Subcategory;

public final class SubcategorySerializer extends fl.a_2 {
    public static final SubcategorySerializer SERIALIZER = new SubcategorySerializer(FinancialConnectionsAccount$Subcategory.getEntries().toArray(new FinancialConnectionsAccount$Subcategory[0]), FinancialConnectionsAccount$Subcategory.UNKNOWN);

    public SubcategorySerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}

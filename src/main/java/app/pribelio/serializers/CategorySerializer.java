/*
 * Keeps one shared serializer built from every account category constant in declaration order,
 * with UNKNOWN as the default value passed to the fl.a_2 constructor.
 */
package app.pribelio.serializers;

import com.stripe.android.financialconnections.model.FinancialConnectionsAccount$Category;

public final class CategorySerializer extends fl.a_2 {
    public static final CategorySerializer SERIALIZER = new CategorySerializer(FinancialConnectionsAccount$Category.getEntries().toArray(new FinancialConnectionsAccount$Category[0]), FinancialConnectionsAccount$Category.UNKNOWN);

    public CategorySerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}

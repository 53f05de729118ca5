/*
 * Keeps one shared serializer built from every account permission constant, copied once when the
 * class loads. It passes them to the fl.a_2 constructor with UNKNOWN as the default value.
 */
package app.pribelio.serializers;

import com.stripe.android.financialconnections.model.FinancialConnectionsAccount$Permissions;

public final class PermissionsSerializer extends fl.a_2 {
    public static final PermissionsSerializer SERIALIZER = new PermissionsSerializer(FinancialConnectionsAccount$Permissions.getEntries().toArray(new FinancialConnectionsAccount$Permissions[0]), FinancialConnectionsAccount$Permissions.UNKNOWN);

    public PermissionsSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}

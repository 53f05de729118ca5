/*
 * Keeps one shared serializer built from every manual entry mode constant, with UNKNOWN as the
 * default value passed to the fl.a_2 constructor.
 */
package app.pribelio.serializers;

import com.stripe.android.financialconnections.model.ManualEntryMode;

public final class ManualEntryModeSerializer extends fl.a_2 {
    public static final ManualEntryModeSerializer SERIALIZER = new ManualEntryModeSerializer(ManualEntryMode.getEntries().toArray(new ManualEntryMode[0]), ManualEntryMode.UNKNOWN);

    public ManualEntryModeSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}

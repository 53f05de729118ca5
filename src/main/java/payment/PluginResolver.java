/*
 * Resolves pluginName once, during class initialization, by probing PaymentPlugin entries with
 * Class.forName in the order getEntries returns them.
 */
package payment;

import android.util.Log;

import java.util.Iterator;

public final class PluginResolver {
    public static final String pluginName;

    static {
        // Picks the first plugin whose class is present on the classpath.
        Object obj;
        Iterator it = PaymentPlugin.getEntries().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            String className = ((PaymentPlugin) obj).getClassName();
            try {
                // Class.forName also initializes the class it finds, so that class's static setup
                // runs here.
                Class.forName(className);
                break;
            } catch (ClassNotFoundException e) {
                // Each missing class is logged at debug level and the search moves on; if none
                // loads, pluginName stays null.
                Log.d("k", className + " not found: " + e);
            }
        }
        PaymentPlugin paymentPlugin = (PaymentPlugin) obj;
        pluginName = paymentPlugin != null ? paymentPlugin.getPluginName() : null;
    }
}

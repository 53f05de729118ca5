/*
 * Reads the device sales code and a build version number from system properties.
 */
package app.core4;

import android.os.SemSystemProperties;

import java.util.Arrays;
import java.util.List;

public abstract class SalesCodeUtils {
    public static final List RESTRICTED_SALES_CODES = Arrays.asList("SPR", "XAS", "BST", "VMU");

    /**
     * Returns false for VZW and the four listed codes, and true for any other code, null included.
     */
    public static boolean isNotRestrictedSalesCode() {
        String salesCode = SemSystemProperties.getSalesCode();
        return !"VZW".equals(salesCode) && !RESTRICTED_SALES_CODES.contains(salesCode);
    }

    public static int getOneUiVersion() {
        // Returns 0 when the property is unset.
        return SemSystemProperties.getInt("ro.build.version.oneui", 0);
    }

    public static String getSalesCode() {
        return SemSystemProperties.getSalesCode();
    }
}

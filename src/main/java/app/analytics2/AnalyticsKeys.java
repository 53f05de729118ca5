/*
 * Holds one shared string, built once from the characters the native helper returns.
 */
package app.analytics2;

import com.samsung.context.sdk.samsunganalytics.NativeHelper;

public abstract class AnalyticsKeys {
    public static final String salt = String.copyValueOf(NativeHelper.getSALTKey());
}

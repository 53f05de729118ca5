/*
 * Collects the fixed strings and integers used to reach the payment service app and its watch
 * counterpart: the package and class names, the action names for each service, intent extra keys,
 * and message codes; the message codes are consecutive offsets from MESSAGE_ON_SUCCESS, running 0
 * to 4.
 */
package com.samsung.android.sdk.samsungpay.v2;

public class InternalConst {

    /**
     * SERVICE_NAME is a class inside this package, since its string begins with SERVICE_PACKAGE.
     */
    public static final String SERVICE_PACKAGE = "com.samsung.android.spay";
    public static final String SERVICE_NAME = "com.samsung.android.spay.sdk.v2.service.SPaySDKV2Service";

    /**
     * The action strings differ only in their last class name; each keeps the same
     * ".sdk.v2.service." prefix.
     */
    public static final String SERVICE_ACTION_COMMON = "com.samsung.android.spay.sdk.v2.service.CommonAppService";
    public static final String SERVICE_ACTION_CARD = "com.samsung.android.spay.sdk.v2.service.AppToAppService";
    public static final String SERVICE_ACTION_PAYMENT = "com.samsung.android.spay.sdk.v2.service.InAppService";
    public static final String SERVICE_ACTION_SOAPP = "com.samsung.android.spay.sdk.v2.service.SoAppService";
    public static final String SERVICE_ACTION_MST = "com.samsung.android.spay.sdk.v2.service.MstService";

    /**
     * These are plain key strings, so sender and receiver must spell them identically.
     */
    public static final String EXTRA_PACKAGE_NAME = "packageName";
    public static final String EXTRA_CLASS_NAME = "className";
    public static final String EXTRA_CALLER_UID = "callerUid";
    public static final String EXTRA_NEXT_ORDER = "nextOrder";
    public static final String EXTRA_SDK_VERSION = "sdkVersion";
    public static final String EXTRA_CUSTOM_SHEET_VERSION = "customSheetVersion";
    public static final String EXTRA_USE_BENDED_API = "use_bended_api";

    /**
     * On success
     */
    public static final int MESSAGE_ON_SUCCESS = 0;
    /**
     * On fail
     */
    public static final int MESSAGE_ON_FAIL = MESSAGE_ON_SUCCESS + 1;
    /**
     * On progress
     */
    public static final int MESSAGE_ON_PROGRESS = MESSAGE_ON_SUCCESS + 2;
    /**
     * Show auth activity
     */
    public static final int MESSAGE_SHOW_AUTH_ACTIVITY = MESSAGE_ON_SUCCESS + 3;
    /**
     * Start command
     */
    public static final int MESSAGE_ON_START_COMMAND_QUEUE = MESSAGE_ON_SUCCESS + 4;

    public static final String SPAY_SDK_API_LEVEL = "spay_sdk_api_level";

    /**
     * The watch constants are package-private, unlike the public phone-side ones above.
     */
    static final String WATCH_SERVICE_PACKAGE = "com.samsung.android.samsungpay.gear";
    static final String WATCH_SERVICE_NAME = "com.samsung.android.samsungpay.gear.sdk.v2.service.SPaySDKV2Service";
    static final String WATCH_SERVICE_ACTION = "com.samsung.android.samsungpay.gear.sdk.v2.service.WatchService";

    /**
     * Protected, so visible within this package and to subclasses.
     */
    protected static final String ACTIVATE_SP_FROM_SDK = "activate_sp_from_sdk";
    protected static final int SPAY_STATUS_SUPPORTED = 999;

}

/*
 * Routes analytics events and user properties to Firebase Analytics and, on Android 13 or newer,
 * to an AppBridge logger as flat string maps. Loading the class builds INSTANCE and then runs
 * initialize(). initialize() derives a consent flag from the resolved privacy law, combines it
 * with a remote-config switch, and applies the result to the Firebase measurement client and the
 * performance setting. It then pushes a set of device user properties. logEvent and
 * setUserProperty ask each Event or AnalyticsProperty which modules it belongs to, and that picks
 * the destinations.
 */
package analytics;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.m7_2;
import com.google.android.gms.internal.measurement.y7_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.iabtcf.decoder.TCString;
import com.iabtcf.utils.IntIterable;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.consent.PrivacyLaw;

import app.bridge.AppBridge;
import app.core4.AppContainer;
import app.core4.BundleUtils;
import app.core4.LocaleCurrencySettings;
import app.features.FeatureFlagSource;
import app.settings.DeviceHelper;
import app.settings.RemoteConfig;
import app.util.LogUtils;

import account.sync.SamsungAccountManager;

import consent.ConsentManager;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import format.Delimiter;

import perf.transport.TraceConfig;

import perf.RemoteConfigManager2;

import perf.config.PerformanceSettings;

import perf.logging.DebugConfig;

import perf.timing.TimerSource;

import locator.ServiceLocator;

public final class AnalyticsManager {
    /**
     * Static fields initialize in textual order, so this must stay above INSTANCE; if moved below
     * it, the constructor would read false and never set consentConfig.
     */
    public static final boolean isAndroid13OrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    /**
     * Built before the static block runs, because initialize() dereferences INSTANCE immediately.
     */
    public static final AnalyticsManager INSTANCE = new AnalyticsManager();
    public final FirebaseAnalytics firebaseAnalytics;
    public final RemoteConfigManager2 performanceConfig;
    /**
     * Assigned only on Android 13 or newer; below that it stays null, and only the
     * isAndroid13OrNewer branches read it.
     */
    public AppBridge consentConfig;

    static {
        // Runs on first use of any static member, so the first logEvent or setUserProperty call
        // also triggers consent evaluation and the device property pushes.
        initialize();
    }

    /**
     * Reads app.core4.AppUtils.activeContext, so this class must not load before that context is set.
     */
    public AnalyticsManager() {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(app.core4.AppUtils.activeContext);
        // Shared with initialize(), which writes the performance enable flag through this object
        // under its lock.
        this.performanceConfig = (RemoteConfigManager2) com.google.firebase.FirebaseApp.getInstance().get(RemoteConfigManager2.class);
        AppBridge safeInstance;
        if (isAndroid13OrNewer) {
            // On "user" builds a missing bridge is created with null arguments; on other builds
            // nothing is created here, so consentConfig takes whatever AppBridge.instance holds at
            // that moment.
            if (AppBridge.instance == null) {
                LogUtils.assertUserBuild("call after setConfiguration() method");
                if (Build.TYPE.equals("user")) {
                    synchronized (AppBridge.class) {
                        // Checked again inside the lock so that two threads racing past the outer
                        // check create only one AppBridge.
                        if (AppBridge.instance == null) {
                            AppBridge.instance = new AppBridge(null, null);
                        }
                    }
                }
            }
            safeInstance = AppBridge.instance;
            consentConfig = safeInstance;
        }
    }

    /**
     * Returns a new Trace named by traceName.toString(), stamped with TimerSource.now() and wired
     * to the shared transport, a FeatureFlagSource(3) and the GaugeManager singleton.
     */
    public static Trace startTrace(AdLoadTrace traceName) {
        DebugConfig debugConfig = RemoteConfigManager2.debugConfig;
        RemoteConfigManager2 iFirebasePerformanceTracer = (RemoteConfigManager2) com.google.firebase.FirebaseApp.getInstance().get(RemoteConfigManager2.class);
        String sessionName = traceName.toString();
        iFirebasePerformanceTracer.getClass();
        return new Trace(sessionName, TraceConfig.transport, new FeatureFlagSource(3), TimerSource.now(), GaugeManager.getInstance());
    }

    /**
     * A null event is ignored. An event tagged for both modules goes to Firebase first and then to
     * the SAM map.
     */
    public static void logEvent(Event event, Bundle bundle) {
        if (event == null) {
            return;
        }
        if (event.isFor(AnalyticsModule.FIR)) {
            logFirebaseEvent(bundle, event.name());
        }
        if (event.isFor(AnalyticsModule.SAM)) {
            // The SAM record uses these keys: "en" for the event name, "t" = "ev" for the record
            // type, "ts" for epoch milliseconds, and "cd" for the encoded bundle when there is
            // one.
            HashMap params = new HashMap();
            String eventName = event.name();
            if (TextUtils.isEmpty(eventName)) {
                LogUtils.assertUserBuild("Failure to build Log : Event id cannot be null");
            }
            params.put("en", eventName);
            if (!params.containsKey("en")) {
                LogUtils.assertUserBuild("Failure to build Log : Event name cannot be null");
            }
            params.put("t", "ev");
            params.put("ts", String.valueOf(System.currentTimeMillis()));
            // A null or empty bundle adds no "cd" entry.
            if (bundle != null && !bundle.isEmpty()) {
                try {
                    // The bundle becomes a map, then params, and is then encoded with the
                    // two-depth delimiter. Any exception is only logged, and the event is still
                    // sent without "cd".
                    params.put("cd", LogUtils.encodeKeyValues(ServiceLocator.toParams(BundleUtils.bundleToMap(bundle)), Delimiter.TWO_DEPTH));
                } catch (Exception e) {
                    LogUtils.logError("Analytics", "Couldn't attach params for event: " + event);
                }
            }
            // Below Android 13 the map is built but never sent.
            if (isAndroid13OrNewer) {
                AnalyticsManager manager = INSTANCE;
                AppBridge appBridgeLogger = manager.consentConfig;
                if (!params.containsKey("en")) {
                    LogUtils.assertUserBuild("Failure to build Log : Event name cannot be null");
                }
                // "t" and "ts" are written again, so the timestamp reflects the moment just before
                // sendLog.
                params.put("t", "ev");
                params.put("ts", String.valueOf(System.currentTimeMillis()));
                appBridgeLogger.sendLog(params);
            }
        }
    }

    /**
     * Firebase names are capped at 40 characters; for example, a 45-character name keeps its first
     * 40. eventName must be non-null because length() is called on it.
     */
    public static void logFirebaseEvent(Bundle bundle, String eventName) {
        if (eventName.length() > 40) {
            eventName = eventName.substring(0, 40);
        }
        FirebaseAnalytics firebaseAnalytics = INSTANCE.firebaseAnalytics;
        y7_2 measurementClient = firebaseAnalytics.a;
        measurementClient.getClass();
        // Passes the (possibly truncated) name and the unchanged bundle to the measurement client
        // as an l7 task through c(...).
        measurementClient.c(new l7(measurementClient, null, eventName, bundle, false));
    }

    public static void setCurrentScreen(FragmentActivity activity, String screen) {
        INSTANCE.firebaseAnalytics.setCurrentScreen(activity, screen, null);
    }

    /**
     * For Firebase, the property name is capped at 24 characters and the value at 36. A
     * 40-character value keeps its first 36, and a 30-character value passes unchanged. value must
     * be non-null.
     */
    public static void setUserProperty(AnalyticsProperty property, String value) {
        AnalyticsModule module = AnalyticsModule.FIR;
        AnalyticsManager manager = INSTANCE;
        if (property.isFor(module)) {
            FirebaseAnalytics firebaseAnalytics = manager.firebaseAnalytics;
            String propertyName = property.name();
            String name = propertyName.length() > 24 ? propertyName.substring(0, 24) : propertyName;
            String propertyValue = value.length() > 36 ? value.substring(0, 36) : value;
            y7_2 measurementClient = firebaseAnalytics.a;
            measurementClient.getClass();
            measurementClient.c(new l7(measurementClient, null, name, propertyValue, false));
        }
        // The SAM record is {name: value, "t": "pp"} and carries the value untruncated.
        if (isAndroid13OrNewer && property.isFor(AnalyticsModule.SAM)) {
            HashMap propertyLog = null;
            AppBridge logConfig = manager.consentConfig;
            HashMap builder = new HashMap();
            String key = property.name();
            // An empty key, or a key equal to "t" in any case, leaves the builder empty.
            // propertyLog then stays null and sendLog receives null.
            if (TextUtils.isEmpty(key)) {
                LogUtils.assertUserBuild("Failed to build [PropertyBuilder] : Key cannot be null.");
            } else {
                // "t" is refused because that key carries the record type ("pp" here, "ev" for
                // events).
                if (key.equalsIgnoreCase("t")) {
                    LogUtils.assertUserBuild("Failure to build logs [PropertyBuilder] : 't' is reserved word, choose another word.");
                } else {
                    builder.put(key, value);
                }
            }
            if (!builder.isEmpty()) {
                builder.put("t", "pp");
                propertyLog = builder;
            }
            logConfig.sendLog(propertyLog);
        }
    }

    public static void setUserPropertyFlag(AnalyticsProperty property, boolean value) {
        // Booleans travel as the strings "enabled" or "disabled".
        setUserProperty(property, value ? "enabled" : "disabled");
    }

    public static void initialize() {
        boolean consent;
        SharedPreferences preferences;
        String tcStringValue;
        boolean firebaseEnabled = RemoteConfig.FIREBASE_ANALYTICS_ENABLED.getBoolean();
        PrivacyLaw law = ConsentManager.resolvePrivacyLaw();
        // NONE, CPRA and LGPD grant consent outright. GDPR and KVKK depend on a stored TCF string,
        // and any other law yields no consent.
        switch (law) {
            case NONE:
            case CPRA:
            case LGPD:
                consent = true;
                break;
            case GDPR:
            case KVKK:
                preferences = PreferenceManager.getDefaultSharedPreferences(app.core4.AppUtils.activeContext);
                // A missing or empty stored string leaves tcString null, which means no consent.
                tcStringValue = preferences.getString("ZALBENIX_TCString", null);
                TCString tcString = null;
                if (tcStringValue != null && !tcStringValue.isEmpty()) {
                    try {
                        // Any Throwable from decoding is caught and logged, and consent becomes
                        // false.
                        tcString = TCString.decode(tcStringValue);
                    } catch (Throwable tr) {
                        LogUtils.logError("Consent", "Failed to parse TCString: " + tr);
                    }
                }
                if (tcString != null) {
                    IntIterable tcfPurposes = tcString.getPubPurposesConsent();
                    // All three publisher purposes are required. A string consenting to 1 and 9
                    // but not 10 gives false, and a null purpose set also gives false.
                    boolean purposes = (tcfPurposes != null) && tcfPurposes.containsAll(1, 9, 10);
                    consent = purposes;
                } else {
                    consent = false;
                }
                break;
            default:
                consent = false;
                break;
        }
        // Both inputs must hold; for example, remote flag true with consent false sends false
        // everywhere below.
        boolean sendEvents = firebaseEnabled && consent;
        AnalyticsManager manager = INSTANCE;
        FirebaseAnalytics firebaseAnalytics = manager.firebaseAnalytics;
        y7_2 measurementClient = firebaseAnalytics.a;
        measurementClient.getClass();
        // Hands sendEvents to the measurement client in an m7_2 task.
        measurementClient.c(new m7_2(measurementClient, sendEvents));
        RemoteConfigManager2 remoteConfigManager = manager.performanceConfig;
        // The performance setting is left untouched while the app context isn't available
        performanceUpdate:
        synchronized (remoteConfigManager) {
            // getInstance() throws IllegalStateException when no default FirebaseApp exists. The
            // break then skips only the performance update, and the user property pushes below
            // still run.
            try {
                com.google.firebase.FirebaseApp.getInstance();
            } catch (IllegalStateException ise) {
                break performanceUpdate;
            }
            // When performance is permanently disabled, sendEvents is not stored and only a debug
            // log line may appear.
            if (remoteConfigManager.performance.isDisabled()) {
                if (RemoteConfigManager2.debugConfig.enabled) {
                    RemoteConfigManager2.debugConfig.logger.getClass();
                    Log.i("FirebasePerformance", "Firebase Performance is permanently disabled");
                }
            } else {
                if (!remoteConfigManager.performance.isDisabled()) {
                    PerformanceSettings.get().getClass();
                    // Writes sendEvents under "isEnabled" in the performance cache before updating
                    // the in-memory flag.
                    remoteConfigManager.performance.cache.setValue("isEnabled", Boolean.TRUE.equals(sendEvents));
                }
                remoteConfigManager.performanceEnabled = sendEvents;
                // The debug messages report the flag just stored; they appear only when debug
                // logging is enabled.
                if (Boolean.TRUE.equals(remoteConfigManager.performanceEnabled)) {
                    DebugConfig debugConfig = RemoteConfigManager2.debugConfig;
                    if (debugConfig.enabled) {
                        debugConfig.logger.getClass();
                        Log.i("FirebasePerformance", "Firebase Performance is Enabled");
                    }
                } else if (Boolean.FALSE.equals(remoteConfigManager.performanceEnabled)) {
                    DebugConfig debugConfigAlt = RemoteConfigManager2.debugConfig;
                    if (debugConfigAlt.enabled) {
                        debugConfigAlt.logger.getClass();
                        Log.i("FirebasePerformance", "Firebase Performance is Disabled");
                    }
                }
            }
        }
        // Five properties are pushed, each through setUserProperty, so each one reaches Firebase
        // and, per its modules, the SAM log. Flags become "enabled" or "disabled", and IS_TABLET
        // becomes "true" or "false".
        setUserPropertyFlag(AnalyticsProperty.CHARGESCREEN, app.core4.AppUtils.INSTANCE.isChargescreenActive());
        setUserPropertyFlag(AnalyticsProperty.LOCKSCREEN, app.core4.AppUtils.isLockscreenEnabled());
        setUserProperty(AnalyticsProperty.COUNTRY_CODE, LocaleCurrencySettings.getUserCountry());
        // Reported as enabled when the account's stored said is non-empty.
        setUserPropertyFlag(AnalyticsProperty.SAMSUNG_ACCOUNT, true ^ SamsungAccountManager.getInstance().said.isEmpty());
        setUserProperty(AnalyticsProperty.IS_TABLET, DeviceHelper.isTablet() ? "true" : "false");
        AppContainer appContainer = AppContainer.get();
        ExecutorService executorService = (ExecutorService) appContainer.executor;
        Runnable runnable = new com.applovin.impl.sdk.AppRunnables(12);
        // The runnable executes on the shared container executor, so it may finish after
        // initialize() returns.
        executorService.execute(runnable);
    }
}

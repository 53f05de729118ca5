/*
 * Performs one-time SDK setup and injects a script into HTML. initialize caches the application
 * context and several system services in static holders, registers lifecycle callbacks and
 * broadcast receivers, and records whether the process starts in the foreground. The initialized
 * flag in the shared SdkState makes every call after the first do nothing. injectScript wraps a
 * script in a script tag, finds the HTML comments, and tries a fixed sequence of ScriptPatterns
 * insertion points, prepending the tag when none applies.
 */
package app.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import androidx.media3.common.util.MapHelpers;

import com.google.android.gms.internal.ads.ty0;
import com.google.android.gms.internal.measurement.ce_2;

import app.executors.DonationTextStyles;
import app.volume.VolumeObserver;

import state.SdkState;

import db.ArtSettings;

import preferences.ArtPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Pattern;

import screen.ScreenInfo;

import tracking.ActivityTracker;
import tracking.ContextHolder;
import tracking.ContextRegistry;
import tracking.ForegroundMonitor;

import com.google.android.gms.common.internal.Preconditions;

import display.DisplayState;
import display.ScreenUtils;

public abstract class SdkBootstrap {
    public static final SdkState initializer = new SdkState();

    public static void initialize(Context context) {
        SdkState sdkState = initializer;
        Context applicationContext = context.getApplicationContext();
        // Throws when the context has no application context, before any shared state is touched.
        Preconditions.checkNotNull(applicationContext, "Application Context cannot be null");
        if (!sdkState.initialized) {
            // The flag is set before the setup work, so even if a later step throws, a repeat call
            // does not run setup again.
            sdkState.initialized = true;
            ArtPreferences preferences = ArtPreferences.getInstance();
            Object data = preferences.data;
            // new Handler() binds to the calling thread's Looper and throws if that thread has
            // none, so this must run on a thread with a Looper.
            preferences.volumeObserver = new VolumeObserver(new Handler(), applicationContext, new ArtSettings(13), preferences);
            ActivityTracker activityTracker = ActivityTracker.instance;
            // Lifecycle callbacks can only be registered on an Application; any other context
            // skips this step.
            if (applicationContext instanceof Application) {
                ((Application) applicationContext).registerActivityLifecycleCallbacks(activityTracker);
            }
            // Caches the UI mode service in a static field for later lookups.
            DonationTextStyles.uiModeManager = (UiModeManager) applicationContext.getSystemService("uimode");
            WindowManager previousWindowManager = DisplayState.windowManager;
            // The density and the window manager go into DisplayState's static fields.
            DisplayState.density = applicationContext.getResources().getDisplayMetrics().density;
            DisplayState.windowManager = (WindowManager) applicationContext.getSystemService("window");
            ScreenInfo screenInfo = ScreenUtils.screenInfo;
            // Listens for HDMI audio plug broadcasts, registered on the application context.
            applicationContext.registerReceiver(new ce_2(6), new IntentFilter("android.media.action.HDMI_AUDIO_PLUG"));
            ContextRegistry.instance.context = applicationContext.getApplicationContext();
            ForegroundMonitor foregroundMonitor = ForegroundMonitor.instance;
            // Foreground tracking is set up only once. started is set last, after the initial
            // foreground state has been read.
            if (!foregroundMonitor.started) {
                ty0 callbacks = foregroundMonitor.callbacks;
                if (applicationContext instanceof Application) {
                    ((Application) applicationContext).registerActivityLifecycleCallbacks(callbacks);
                }
                callbacks.e = foregroundMonitor;
                callbacks.c_3 = true;
                // getMyMemoryState fills this object with the current process's importance.
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(runningAppProcessInfo);
                // 100 is IMPORTANCE_FOREGROUND
                callbacks.d = runningAppProcessInfo.importance == 100;
                // Copies the starting state, so the monitor reports foreground correctly before
                // any lifecycle callback arrives.
                foregroundMonitor.foreground = callbacks.d;
                foregroundMonitor.started = true;
            }
            ContextHolder contextHolder = ContextHolder.instance;
            // A weak reference, so this holder does not keep the context alive by itself.
            contextHolder.contextRef = new WeakReference(applicationContext);
            // One receiver handles both the screen-off and the screen-on broadcasts.
            IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
            intentFilter.addAction("android.intent.action.SCREEN_ON");
            applicationContext.registerReceiver(new ce_2(4), intentFilter);
        }
    }

    /**
     * Returns html with the wrapped script inserted at the first insertion point that succeeds.
     * html must be non-empty, or checkNotEmpty throws.
     */
    public static String injectScript(String script, String html) {
        Pattern pattern = ScriptPatterns.BEFORE_PRIMARY;
        String str = "<script type=\"text/javascript\">" + script + "</script>";
        Preconditions.checkNotEmpty(html, "HTML is null or empty");
        // Collects the [start, end] ranges of HTML comments.
        ArrayList arrayList = new ArrayList();
        int length = html.length();
        int i = 0;
        while (i < length) {
            // Each range starts at the comment opener and ends at the index of the closing marker,
            // not past it. For example, in "a<!--x-->b" the range is [1, 6], and the scan resumes
            // at 9.
            int indexOf = html.indexOf("<!--", i);
            if (indexOf >= 0) {
                int indexOf2 = html.indexOf("-->", indexOf);
                if (indexOf2 >= 0) {
                    arrayList.add(new int[]{indexOf, indexOf2});
                    // Moves past the three-character closer before searching for the next opener.
                    i = indexOf2 + 3;
                    continue;
                }
                // An unclosed comment is treated as running to the end of the HTML.
                arrayList.add(new int[]{indexOf, length});
            }
            // Reached when no opener remains or the last comment is unclosed; either way the scan
            // ends.
            i = length;
        }
        // The same ranges go to every insertion attempt below.
        int[][] iArr = (int[][]) arrayList.toArray(new int[0][2]);
        StringBuilder sb = new StringBuilder(MapHelpers.b(html.length(), 16, str));
        // Tries each insertion point in turn; without one, the script is put in front of the HTML.
        if (!ScriptPatterns.insertAfter(html, sb, ScriptPatterns.AFTER_PRIMARY, str, iArr) && !ScriptPatterns.insertBefore(html, sb, ScriptPatterns.BEFORE_PRIMARY, str, iArr) && !ScriptPatterns.insertAfter(html, sb, ScriptPatterns.AFTER_SECONDARY, str, iArr) && !ScriptPatterns.insertBefore(html, sb, ScriptPatterns.BEFORE_SECONDARY, str, iArr) && !ScriptPatterns.insertAfter(html, sb, ScriptPatterns.AFTER_TERTIARY, str, iArr) && !ScriptPatterns.insertBefore(html, sb, ScriptPatterns.BEFORE_TERTIARY, str, iArr) && !ScriptPatterns.insertBefore(html, sb, ScriptPatterns.BEFORE_FALLBACK, str, iArr)) {
            return str.concat(html);
        }
        // Otherwise the result is whatever the successful ScriptPatterns call wrote into sb.
        return sb.toString();
    }
}

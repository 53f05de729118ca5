package app.bridge;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import analytics.AnalyticsConfiguration;
import app.di.AppComponent;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Two roles under one class. Built from the Application it is the Hilt component supplier: get()
 * creates the app component. Built from a context and an AnalyticsConfiguration it is the Samsung
 * Analytics tracker, a stand-in (the SDK isn't served): it keeps the logs it is sent in memory and
 * writes them to logcat, and sends nothing anywhere.
 */
public final class AppBridge implements ComponentSupplier {
    /** The tracker set up by SreeApplication, that AnalyticsManager sends its logs through. */
    public static AppBridge instance;

    public final Application application;
    public final AnalyticsConfiguration configuration;
    public final DeviceManager deviceManager;
    public final List<Map> sentLogs = new ArrayList<>();

    public AppBridge(Application application) {
        this.application = application;
        this.configuration = null;
        this.deviceManager = null;
    }

    public AppBridge(Context context, AnalyticsConfiguration configuration) {
        this.application = null;
        this.configuration = configuration;
        this.deviceManager = new DeviceManager();
    }

    @Override
    public Object get() {
        return new AppComponent(new ApplicationContextModule(application));
    }

    /** A null log (one that failed to build) is dropped. */
    public void sendLog(Map log) {
        if (log == null) {
            return;
        }
        synchronized (sentLogs) {
            sentLogs.add(log);
        }
        Log.d("SamsungAnalytics", String.valueOf(log));
    }

    /** A line of the debug lists (a notification's start, end, headline, ...) in the card title style. */
    public static TextView createStatsTextView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextAppearance(com.samsung.sree.R.style.card_title_text_appearance);
        return view;
    }

    /** The device facts that the tracker reports; there is no partner code without the SDK. */
    public static final class DeviceManager {
        public String partnerCode;
    }
}

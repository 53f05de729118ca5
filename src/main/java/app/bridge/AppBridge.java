package app.bridge;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import analytics.AnalyticsConfiguration;
import app.di.AppComponent;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Two roles under one class. Built from the Application it is the Hilt component supplier: get()
 * creates the app component. Built from a context and an AnalyticsConfiguration it is the Samsung
 * Analytics tracker (the SDK's stand-in, stubs/app/bridge/AnalyticsTracker).
 */
public final class AppBridge extends AnalyticsTracker implements ComponentSupplier {
    /** The tracker set up by SreeApplication, that AnalyticsManager sends its logs through. */
    public static AppBridge instance;

    public final Application application;

    public AppBridge(Application application) {
        super(null, null);
        this.application = application;
    }

    public AppBridge(Context context, AnalyticsConfiguration configuration) {
        super(configuration, new DeviceManager());
        this.application = null;
    }

    @Override
    public Object get() {
        return new AppComponent(new ApplicationContextModule(application));
    }

    /** A line of the debug lists (a notification's start, end, headline, ...) in the card title style. */
    public static TextView createStatsTextView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextAppearance(com.samsung.sree.R.style.card_title_text_appearance);
        return view;
    }
}

/*
 * Wraps the application context in a lazily created singleton that routes activity starts. While a
 * charge screen activity is recorded, most intents are started from that activity. Otherwise they
 * are started on the wrapped context as a new task. getApplicationContext returns the wrapper
 * itself, so code that asks for the application context still goes through this routing. Both
 * static helpers log a call line first and ignore a null intent.
 */
package ads;

import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.samsung.sree.lockscreen.presentation.ChargescreenActivity;
import com.samsung.sree.lockscreen.presentation.LockscreenActivity;

import app.core4.AppUtils;
import app.zen.ui.LockscreenBaseActivity;

public final class LockscreenContextWrapper extends ContextWrapper {
    public static LockscreenContextWrapper instance;
    /**
     * When non-null, startActivity uses this activity for intents other than the lock and charge
     * screens.
     */
    public ChargescreenActivity chargescreenActivity;

    public LockscreenContextWrapper(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Synchronized, so concurrent first calls create only one wrapper around AppUtils.appContext.
     */
    public static synchronized LockscreenContextWrapper getInstance() {
        if (instance == null) {
            instance = new LockscreenContextWrapper(AppUtils.appContext);
        }
        return instance;
    }

    /**
     * The cast means the wrapper must be a LockscreenContextWrapper. Calling through
     * superStartActivity skips the overridden startActivity and so avoids recursing into the
     * routing.
     */
    public static void loggedSuperStartActivity(ContextWrapper wrapper, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/ContextWrapper;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        ((LockscreenContextWrapper) wrapper).superStartActivity(intent);
    }

    public static void loggedStartActivity(LockscreenBaseActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lsh/l;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public final Context getApplicationContext() {
        // Returning the wrapper rather than its base keeps callers of getApplicationContext on the
        // routing startActivity below.
        return this;
    }

    @Override
    public final void registerComponentCallbacks(ComponentCallbacks componentCallbacks) {
        getBaseContext().registerComponentCallbacks(componentCallbacks);
    }

    // While a charge screen is shown, intents for other activities are started from it;
    // the lock and charge screens themselves are started as a new task.
    @Override
    public final void startActivity(Intent intent) {
        ComponentName componentName;
        // An intent with a null component, such as an implicit one, goes to the charge screen
        // whenever it is set. An intent naming LockscreenActivity while the charge screen is set
        // still takes the new-task path.
        if (this.chargescreenActivity == null || ((componentName = intent.getComponent()) != null && (ChargescreenActivity.class.getName().equals(componentName.getClassName()) || LockscreenActivity.class.getName().equals(componentName.getClassName())))) {
            // Intent.FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a non-activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loggedSuperStartActivity(this, intent);
        } else {
            loggedStartActivity(chargescreenActivity, intent);
        }
    }

    @Override
    public final void unregisterComponentCallbacks(ComponentCallbacks componentCallbacks) {
        getBaseContext().unregisterComponentCallbacks(componentCallbacks);
    }

    /**
     * Gives the static helper a way to reach ContextWrapper.startActivity directly, without the
     * override.
     */
    private void superStartActivity(Intent intent) {
        super.startActivity(intent);
    }
}

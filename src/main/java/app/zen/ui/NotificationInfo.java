/*
 * Reads a status-bar notification for lockscreen display and keeps only its icon as a field. The
 * constructor resolves the icon (the small icon, else the large one) and looks up the app label.
 * It checks that the sub text, title and text extras are CharSequences, and decides from the
 * notification's visibility whether its contents count as hidden. checkCharSequenceExtra is the
 * shared check for one extra key.
 */
package app.zen.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import app.art.binding.VisibilityLevel;
import app.util.LogUtils;

import com.samsung.sree.R;

public final class NotificationInfo {

    public final Drawable icon;

    public NotificationInfo(Context context, StatusBarNotification sbn, VisibilityLevel visibility) {
        sbn.getPackageName();
        sbn.getKey();
        sbn.getTag();
        sbn.getId();
        Drawable icon = null;
        Icon smallIcon = sbn.getNotification().getSmallIcon();
        // A null small icon and one whose loadDrawable returns null both fall through to the large
        // icon; if both fail, the icon field stays null.
        if (smallIcon != null) {
            icon = smallIcon.loadDrawable(context);
        }

        // Fall back to the large icon when there is no usable small icon
        if (icon == null) {
            Icon largeIcon = sbn.getNotification().getLargeIcon();
            if (largeIcon != null) {
                icon = largeIcon.loadDrawable(context);
            }
        }
        this.icon = icon;
        // A package the PackageManager cannot find raises NameNotFoundException, which is
        // swallowed so construction carries on.
        try {
            ApplicationInfo applicationInfo =
                    context.getPackageManager().getApplicationInfo(sbn.getPackageName(), 0);
            context.getPackageManager().getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        long when = sbn.getNotification().when;
        Bundle extras = sbn.getNotification().extras;
        checkCharSequenceExtra(extras, Notification.EXTRA_SUB_TEXT);
        checkCharSequenceExtra(extras, Notification.EXTRA_TITLE);
        checkCharSequenceExtra(extras, Notification.EXTRA_TEXT);
        boolean hidden;
        // PUBLIC and any unknown value are never hidden. SECRET and PRIVATE defer to the matching
        // VisibilityLevel check; for example, a PRIVATE notification is hidden only when
        // isPrivateHidden returns true.
        switch (sbn.getNotification().visibility) {
            case Notification.VISIBILITY_PUBLIC:
            default:
                hidden = false;
                break;

            case Notification.VISIBILITY_SECRET:
                hidden = visibility.isSecretHidden();
                break;

            case Notification.VISIBILITY_PRIVATE:
                hidden = visibility.isPrivateHidden();
                break;
        }
        if (hidden) {
            context.getResources().getString(R.string.lockscreen_contents_hidden);
        }
        PendingIntent contentIntent = sbn.getNotification().contentIntent;
        int flags = sbn.getNotification().flags;
    }

    public static void checkCharSequenceExtra(Bundle extras, String key) {
        // A missing key gives null, which is not a CharSequence, so it is logged as "Can't convert
        // null to CharSequence"; a String passes silently.
        Object value = extras.get(key);
        if (value instanceof CharSequence) {
            return;
        }
        LogUtils.logError("Misc", "Can't convert " + value + " to CharSequence");
    }
}

/*
 * Defines how a card view of type V is filled from data of type D for a CardHost, with release and
 * unbind hooks that do nothing unless overridden. The analytics defaults put a card id and extra
 * details into a Bundle keyed by EventParam names and pass it to AnalyticsManager.logEvent. The
 * click and share helpers call sendAnalytics with the fixed actions "clicked" and "shared".
 */
package app.cards;

import android.os.Bundle;
import android.view.View;

import com.samsung.sree.analytics.Event;
import com.samsung.sree.analytics.EventParam;

import analytics.AnalyticsManager;
import app.core4.UriUtils;

public interface CardBinding<V extends View, D> {
    void bind(CardHost cardHost, V view, D obj);

    default void release(CardHost cardHost, V view) {
    }

    default void sendABAnalytics(String str, int i) {
        Event event = Event.AD_REWARDED_VIDEO_CLICK;
        AnalyticsManager analyticsManager = AnalyticsManager.INSTANCE;
        Bundle bundle = new Bundle();
        bundle.putString(EventParam.CARD_ID.name(), str);
        // The A/B group number is logged as text, so group 2 is stored as "2".
        bundle.putString(EventParam.UI_AB_GROUP.name(), String.valueOf(i));
        if (event != null) {
            AnalyticsManager.logEvent(event, bundle);
        }
    }

    default void sendAnalytics(String str, String str2, String str3, String str4) {
        Event event = Event.USER_CARD_INTERACTION;
        AnalyticsManager analyticsManager = AnalyticsManager.INSTANCE;
        Bundle bundle = new Bundle();
        bundle.putString(EventParam.CARD_ID.name(), str);
        bundle.putString(EventParam.ACTION.name(), str2);
        // URL and ID entries are added only when they are non-null and non-empty, so a click with
        // no link sends just the card id and the action.
        if (str3 != null && !str3.isEmpty()) {
            // The URL goes through UriUtils.truncateUrl before logging rather than being stored as
            // given.
            bundle.putString(EventParam.URL.name(), UriUtils.truncateUrl(str3));
        }
        if (str4 != null && !str4.isEmpty()) {
            bundle.putString(EventParam.ID.name(), str4);
        }
        if (event != null) {
            AnalyticsManager.logEvent(event, bundle);
        }
    }

    default void sendClickAnalytics(String str, String str2) {
        // A click carries a URL and no ID; a share below carries an ID and no URL.
        sendAnalytics(str, "clicked", str2, null);
    }

    default void sendShareAnalytics(String str, String str2) {
        sendAnalytics(str, "shared", null, str2);
    }

    default void unbind(CardHost cardHost, V view) {
    }
}

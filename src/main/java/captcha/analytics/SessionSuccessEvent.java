/*
 * Analytics event for a passive captcha session that succeeded. Only the session id and the fixed
 * event name tell it apart from the other events.
 */
package captcha.analytics;

import java.util.Map;

import ts.i0_2;

import kotlin.collections.MapsKt;

public final class SessionSuccessEvent implements CaptchaEvent {
    public final String sessionId;

    public SessionSuccessEvent(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override // captcha.analytics.CaptchaEvent
    public final Map getEventParams() {
        return i0_2.F(this);
    }

    @Override // captcha.analytics.CaptchaEvent
    public final Map getEventProperties() {
        // Success carries no properties, so this returns Kotlin's read-only empty map rather than
        // a stored field.
        return MapsKt.emptyMap();
    }

    @Override // captcha.analytics.CaptchaEvent
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override // gl.a_2
    public final String getEventName() {
        return "elements.captcha.passive.success";
    }
}

/*
 * Analytics event for a failed passive captcha session. It carries the session id and one property
 * holding the failure's message, and it reports a fixed event name.
 */
package captcha.analytics;

import java.util.Map;

import ts.i0_2;

public final class SessionErrorEvent implements CaptchaEvent {
    public final Map properties;
    public final String sessionId;

    public SessionErrorEvent(String sessionId, Throwable error) {
        this.sessionId = sessionId;
        // A null error passes null as the error_message value instead of throwing. The throwable's
        // own message can also be null.
        this.properties = androidx.media3.common.util.MapHelpers.q("error_message", error != null ? error.getMessage() : null);
    }

    @Override // captcha.analytics.CaptchaEvent
    public final Map getEventParams() {
        return i0_2.F(this);
    }

    @Override // captcha.analytics.CaptchaEvent
    public final Map getEventProperties() {
        return this.properties;
    }

    @Override // captcha.analytics.CaptchaEvent
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override // gl.a_2
    public final String getEventName() {
        return "elements.captcha.passive.error";
    }
}

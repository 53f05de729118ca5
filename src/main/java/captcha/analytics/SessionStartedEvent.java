/*
 * Analytics event for attaching a passive captcha session. It records the session id and whether
 * the session was ready, under a fixed event name.
 */
package captcha.analytics;

import java.util.Map;

import ts.i0_2;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class SessionStartedEvent implements CaptchaEvent {
    public final Map properties;
    public final String sessionId;

    public SessionStartedEvent(boolean ready, String sessionId) {
        this.sessionId = sessionId;
        // One boxed entry, so ready=true gives {is_ready=true}, and ready=false gives
        // {is_ready=false}.
        this.properties = MapsKt.mapOf(new Pair("is_ready", Boolean.valueOf(ready)));
    }

    @Override // captcha.analytics.CaptchaEvent
    public final Map getEventParams() {
        // Parameters come from a shared helper given this event, not from the properties field.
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
        return "elements.captcha.passive.attach";
    }
}

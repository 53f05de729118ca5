/*
 * Common contract for captcha analytics events: session id plus parameter and property maps.
 */
package captcha.analytics;

import java.util.Map;

import app.payments.core.a_2;

public interface CaptchaEvent extends a_2 {
    Map getEventParams();

    Map getEventProperties();

    String getSessionId();
}

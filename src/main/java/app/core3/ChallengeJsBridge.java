/*
 * Callbacks exposed to JavaScript in a WebView: the page pulls init parameters as a string, then
 * reports ready, success or error.
 */
package app.core3;

import android.webkit.JavascriptInterface;

import org.json.JSONException;

public interface ChallengeJsBridge {
    @JavascriptInterface
    String getInitParams() throws JSONException;

    @JavascriptInterface
    void onError(String str);

    @JavascriptInterface
    void onReady();

    @JavascriptInterface
    void onSuccess(String str);
}

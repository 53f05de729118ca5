/*
 * Plain WebView subclass built from a Context, adding no behavior.
 */
package app.core3;

import android.content.Context;
import android.webkit.WebView;

public final class ChallengeWebView extends WebView {
    public ChallengeWebView(Context context) {
        super(context);
    }
}

package app.link;

import android.content.Context;
import android.net.Uri;

/** Opens a link for a screen: a link of this app opens its screen, any other one the browser. */
public interface Navigation {
    void openUrl(Context context, String url);

    default void open(Context context, String url) {
        openUrl(context, url);
    }

    default void navigate(Context context, Uri uri) {
        openUrl(context, uri.toString());
    }
}
